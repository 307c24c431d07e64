package app.credential

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat

/**
 * View features that older platform versions lack, through ViewCompat: window-insets listeners,
 * elevation order and nested scrolling.
 */
object ViewCompatHelper {
    @JvmStatic
    fun setOnApplyWindowInsetsListener(view: View, listener: OnApplyWindowInsetsListener?) =
        ViewCompat.setOnApplyWindowInsetsListener(view, listener)

    @JvmStatic
    fun setInsetsListener(view: View, listener: OnApplyWindowInsetsListener?) = setOnApplyWindowInsetsListener(view, listener)

    /** The view's z: its elevation plus its translation z. */
    @JvmStatic
    fun getZ(view: View): Float = ViewCompat.getZ(view)

    @JvmStatic
    fun setNestedScrollingEnabled(view: View, enabled: Boolean) = ViewCompat.setNestedScrollingEnabled(view, enabled)
}
