package air.ltm.Ireadarabic.utilities

import android.app.Activity
import android.content.ContextWrapper
import android.view.View
import android.view.Window

/**
 * Finds the window a view is shown in, through the activity its context belongs to.
 */
object WindowFinder {
    @JvmStatic
    fun findWindow(view: View): Window? {
        var context = view.context
        while (context is ContextWrapper) {
            if (context is Activity) return context.window
            context = context.baseContext
        }
        return null
    }
}
