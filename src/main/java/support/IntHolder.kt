package support

/** A mutable int that can be handed around and changed in place. */
class IntHolder(@JvmField var value: Int)
