package app.contract

/**
 * A two-argument operation: the folding step of a context (result so far, next element) or a
 * coroutine body (receiver, completion).
 */
fun interface SuspendFunction {
    fun invoke(first: Any?, second: Any?): Any?
}
