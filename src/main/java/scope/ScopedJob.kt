package scope

/**
 * A job running in a scope that a body completes: [makeCompleting] offers the body's result (or
 * its failure) and returns the job's state afterwards.
 */
interface ScopedJob {
    fun makeCompleting(proposedUpdate: Any?): Any?
}
