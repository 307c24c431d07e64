package app.credential

/**
 * Told when the work it watches starts, stops, ends or is cancelled: ViewUtils is one, and
 * AnimatorCallbackAdapter (kind 2) forwards an animation's start, end and cancel to one.
 */
interface LifecycleCallback {
    fun onStart()

    fun onStop()

    fun onEnd()

    fun onCancel()
}
