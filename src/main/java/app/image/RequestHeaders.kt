package app.image

import com.bumptech.glide.load.model.Headers

/**
 * The headers an image is fetched with, as built by ImageRequestBuilder. Equal headers give equal
 * cache keys.
 */
class RequestHeaders(private val headers: Headers) : Headers {
    override fun getHeaders(): Map<String, String> = headers.headers

    override fun equals(other: Any?): Boolean = other is RequestHeaders && other.headers == headers

    override fun hashCode(): Int = headers.hashCode()
}
