package app.credential

import android.content.res.ColorStateList
import android.view.View
import android.widget.ImageView
import androidx.core.widget.ImageViewCompat
import java.util.WeakHashMap

/**
 * Per-view state kept beside the views (weakly, so a view can still be collected), and image
 * tints set through ImageViewCompat.
 */
object ViewCompatCache {
    @JvmField
    val viewMap: WeakHashMap<View, Any?> = WeakHashMap()

    @JvmStatic
    fun setImageTint(view: ImageView, tint: ColorStateList?) = ImageViewCompat.setImageTintList(view, tint)

    @JvmStatic
    fun applyTint(view: ImageView, tint: ColorStateList?) = setImageTint(view, tint)
}
