package compat

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat

/**
 * Loads a drawable resource for the context's theme, the same on every API level (through
 * ContextCompat).
 */
object DrawableLoader {
    @JvmStatic
    fun getDrawable(context: Context, id: Int): Drawable? = ContextCompat.getDrawable(context, id)

    @JvmStatic
    fun load(context: Context, id: Int): Drawable? = getDrawable(context, id)
}
