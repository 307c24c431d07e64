package app.request

/**
 * Something that delivers a result of type S or a failure of type F when its work ends.
 */
interface ContentSource<S, F> {
    fun resumeWithResult(result: S)

    fun resumeWithError(e: F)
}
