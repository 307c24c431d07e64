package app.drawable

import android.graphics.drawable.Drawable
import android.os.Build
import androidx.annotation.RequiresApi

/** The layout direction of a drawable, API 23 and up. */
@RequiresApi(Build.VERSION_CODES.M)
object DrawableCompatApi23 {
    /** Whether the drawable changed; see Drawable.setLayoutDirection. */
    @JvmStatic
    fun setLayoutDirection(drawable: Drawable, layoutDirection: Int): Boolean = drawable.setLayoutDirection(layoutDirection)

    @JvmStatic
    fun getLayoutDirection(drawable: Drawable): Int = drawable.layoutDirection
}
