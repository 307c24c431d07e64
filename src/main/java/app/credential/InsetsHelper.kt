package app.credential

import android.view.View
import androidx.core.view.ViewCompat

/**
 * Asks for the window insets to be dispatched to a view again, so its insets listener runs.
 */
object InsetsHelper {
    @JvmStatic
    fun requestApplyInsets(view: View) = ViewCompat.requestApplyInsets(view)
}
