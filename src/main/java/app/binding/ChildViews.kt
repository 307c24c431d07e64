package app.binding

import android.view.View
import util.ViewFinder

/** Finds a view by id among rootView's descendants (rootView excluded); null when absent. */
object ChildViews {
    @JvmStatic
    fun <T : View> find(rootView: View, id: Int): T? = ViewFinder.findChildViewById(rootView, id)
}
