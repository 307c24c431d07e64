package app.theme

import android.content.Context
import android.util.TypedValue

/** Colours of the context's theme. */
object ThemeColors {
    /** The colour the theme gives the attribute; throws IllegalArgumentException when it gives none. */
    @JvmStatic
    fun getThemeColor(context: Context, attr: Int): Int {
        val value = TypedValue()
        require(context.theme.resolveAttribute(attr, value, true)) { "The theme sets no colour for attribute $attr" }
        return if (value.resourceId != 0) context.getColor(value.resourceId) else value.data
    }
}
