package app.binding

import android.view.View
import androidx.viewbinding.ViewBindings

/** Finds a view by id among rootView's descendants (rootView excluded); null when absent. */
object ChildViews {
    @JvmStatic
    fun <T : View> find(rootView: View, id: Int): T? = ViewBindings.findChildViewById(rootView, id)
}
