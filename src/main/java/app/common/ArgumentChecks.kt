package app.common

/** Argument checks that fail with the caller's message. */
object ArgumentChecks {
    /** Returns value; throws NullPointerException with message when it is null. */
    @JvmStatic
    fun <T> checkNotNull(value: T?, message: Any): T = value ?: throw NullPointerException(message.toString())
}
