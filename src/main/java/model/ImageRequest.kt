package model

import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.Headers

/**
 * The model of an image load from the app's server: the image URL with the headers it is fetched
 * with (the student's token, see ImageRequestBuilder).
 */
class ImageRequest : GlideUrl {
    constructor(url: String?) : super(url)
    constructor(url: String?, headers: Headers) : super(url, headers)
}
