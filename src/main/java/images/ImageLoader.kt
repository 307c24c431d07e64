package images

import air.ltm.Ireadarabic.MyApplication
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.fragment.app.Fragment
import app.image.ImageRequestBuilder
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import model.ImageRequest

/**
 * Loads the app's images with Glide. Images of the app's server are fetched with the student's
 * token ([token], unless one is given) in the header "token". A listener that is a Glide
 * RequestListener hears how each load ends.
 */
object ImageLoader {
    /** The token image loads carry; set by the screens that know it. */
    @JvmStatic
    var token: String? = null

    @JvmStatic
    val instance: ImageLoader?
        get() = this

    private fun request(url: String?, token: String?): ImageRequest? {
        if (url.isNullOrEmpty()) return null
        return ImageRequest(url, ImageRequestBuilder().setToken(token).build())
    }

    @Suppress("UNCHECKED_CAST")
    private fun into(builder: RequestBuilder<Drawable>, view: ImageView, listener: Any?) {
        (if (listener is RequestListener<*>) builder.listener(listener as RequestListener<Drawable>) else builder).into(view)
    }

    /** Fetches the image into Glide's caches ahead of its display. */
    @JvmStatic
    fun loadImage(url: String?) {
        val model = request(url, token) ?: return
        Glide.with(MyApplication.getInstance()).load(model).preload()
    }

    @JvmStatic
    fun loadImage(view: ImageView, url: String?, listener: Any?) = load(view, url, listener, token)

    @JvmStatic
    fun loadIcon(view: ImageView, url: String?, listener: Any?) = load(view, url, listener, token)

    @JvmStatic
    fun load(view: ImageView, url: String?, listener: Any?, token: String?) {
        into(Glide.with(view).load(request(url, token)), view, listener)
    }

    /** Loads the image cropped to a circle. */
    @JvmStatic
    fun loadCircle(view: ImageView, url: String?, listener: Any?) {
        into(Glide.with(view).load(request(url, token)).circleCrop(), view, listener)
    }

    @JvmStatic
    fun defaultOptions(context: Context): RequestOptions = RequestOptions()

    /** An empty page, standing in a pager until its real page is made. */
    @JvmStatic
    fun createPlaceholder(): Fragment = Fragment()

    /** The colour of a "#RRGGBB" or "#AARRGGBB" text, or null when it is none. */
    @JvmStatic
    fun parseColor(color: String?): Int? =
        if (color.isNullOrEmpty()) null else try { Color.parseColor(color) } catch (e: IllegalArgumentException) { null }
}
