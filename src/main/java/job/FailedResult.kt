package job

/** The final state of a job that failed with [cause]; [handled] tells whether the failure was dealt with. */
class FailedResult(@JvmField val cause: Throwable, @JvmField val handled: Boolean)
