package app.image

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions

/**
 * Options shared by the image loads: create() (and defaultTransition()) gives the cross-fade the
 * images appear with; defaultOptions() and its twins give the plain request options.
 */
object RequestOptionsFactory {
    @JvmStatic fun create(): DrawableTransitionOptions = DrawableTransitionOptions.withCrossFade()
    @JvmStatic fun defaultTransition(): DrawableTransitionOptions = create()

    @JvmStatic fun defaultOptions(): RequestOptions = RequestOptions()
    @JvmStatic fun createOptions(): RequestOptions = defaultOptions()
    @JvmStatic fun getDefaultOptions(): RequestOptions = defaultOptions()
}
