package model

import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.Headers

/**
 * The model of an image load from the app's server: the image URL with the headers it is fetched
 * with (the student's token, see ImageRequestBuilder). An empty URL (a student with no avatar yet) names no image:
 * its load fails, as the load of a missing image does, where GlideUrl would refuse it outright.
 */
class ImageRequest : GlideUrl {
    constructor(url: String?) : super(if (url.isNullOrEmpty()) NO_IMAGE else url)
    constructor(url: String?, headers: Headers) : super(if (url.isNullOrEmpty()) NO_IMAGE else url, headers)

    companion object {
        private const val NO_IMAGE = "about:blank"
    }
}
