package job

/** The states a job can be left in when it is asked to complete. */
object JobStates {
    /** The job has a result but waits for its children to finish before completing. */
    @JvmField
    val waitingForChildren = Any()

    /** The value a completed job's state stands for: the state itself. */
    @JvmStatic
    fun unbox(state: Any?): Any? = state
}
