package app.callbacks2

/**
 * Ties a free content list to the screen that shows it: the list's click listener opens the
 * tapped book or video through [target] (the PurchaseActivity for [kind] 0, the only kind used).
 */
class RequestCallback(@JvmField val kind: Int, @JvmField val target: Any?)
