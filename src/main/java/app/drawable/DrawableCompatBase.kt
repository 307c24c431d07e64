package app.drawable

import android.graphics.drawable.Drawable

/** Tints a drawable with one colour. */
object DrawableCompatBase {
    @JvmStatic
    fun setTint(drawable: Drawable, tint: Int) = drawable.setTint(tint)
}
