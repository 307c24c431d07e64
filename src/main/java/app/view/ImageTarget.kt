package app.view

import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

/**
 * A Glide target that hands each loaded resource to [saveBitmapToGallery]; what is done with it is
 * up to the subclass. Nothing is held, so clearing needs no work.
 */
abstract class ImageTarget : CustomTarget<Any?>() {

    abstract fun saveBitmapToGallery(resource: Any?, transition: Transition<in Any?>?)

    override fun onResourceReady(resource: Any, transition: Transition<in Any?>?) {
        saveBitmapToGallery(resource, transition)
    }

    override fun onLoadCleared(placeholder: Drawable?) {
    }
}
