package app.ui.books

import android.view.View
import android.view.ViewGroup

/**
 * Sets one or all of a view's margins in place on its layout params (which must be margin
 * params), then hands the params back to the view so its parent lays it out again.
 */
object StringConcat {
    private inline fun update(view: View, change: (ViewGroup.MarginLayoutParams) -> Unit) {
        val params = view.layoutParams as ViewGroup.MarginLayoutParams
        change(params)
        view.layoutParams = params
    }

    @JvmStatic fun setMarginStart(view: View, margin: Int) = update(view) { it.marginStart = margin }
    @JvmStatic fun setMarginEnd(view: View, margin: Int) = update(view) { it.marginEnd = margin }
    @JvmStatic fun setMarginTop(view: View, margin: Int) = update(view) { it.topMargin = margin }
    @JvmStatic fun setMarginBottom(view: View, margin: Int) = update(view) { it.bottomMargin = margin }
    @JvmStatic fun setMarginLeft(view: View, margin: Int) = update(view) { it.leftMargin = margin }
    @JvmStatic fun setMarginRight(view: View, margin: Int) = update(view) { it.rightMargin = margin }
    @JvmStatic fun setMargins(view: View, margin: Int) = update(view) { it.setMargins(margin, margin, margin, margin) }
}
