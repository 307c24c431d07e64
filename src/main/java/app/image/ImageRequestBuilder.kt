package app.image

import com.bumptech.glide.load.model.LazyHeaders

/**
 * Builds the headers of an image request: the value given to any setter (the student's token) is
 * sent in the header "token", the way the app's API requests carry it. A null or empty value adds
 * no header.
 */
class ImageRequestBuilder {
    private val builder = LazyHeaders.Builder()

    fun setToken(token: String?): ImageRequestBuilder {
        if (!token.isNullOrEmpty()) builder.addHeader("token", token)
        return this
    }

    fun addToken(token: String?): ImageRequestBuilder = setToken(token)
    fun withToken(token: String?): ImageRequestBuilder = setToken(token)
    fun addHeader(token: String?): ImageRequestBuilder = setToken(token)
    fun setLanguage(token: String?): ImageRequestBuilder = setToken(token)
    fun setImageType(token: String?): ImageRequestBuilder = setToken(token)

    fun build(): RequestHeaders = RequestHeaders(builder.build())
}
