package views

import android.view.View
import android.view.ViewGroup

/**
 * Finds views by id below a root, as the generated view bindings do.
 */
object ViewLookup {
    /**
     * The first direct child of [rootView] with [id], or else the first such view deeper down;
     * null when there is none or the root is no ViewGroup.
     */
    @JvmStatic
    fun findChildViewById(rootView: View, id: Int): View? {
        if (rootView !is ViewGroup) return null
        for (i in 0 until rootView.childCount) {
            val child = rootView.getChildAt(i)
            if (child.id == id) return child
        }
        for (i in 0 until rootView.childCount) {
            val found = findChildViewById(rootView.getChildAt(i), id)
            if (found != null) return found
        }
        return null
    }
}
