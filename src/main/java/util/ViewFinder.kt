package util

import android.net.Uri
import android.view.View
import android.view.ViewGroup

/**
 * Looks views up by id for the view bindings: among the root's descendants, the root itself
 * excluded. Every lookup returns null when no such view is there.
 */
object ViewFinder {

    @JvmStatic
    fun <T : View> findChildViewById(rootView: View, id: Int): T? {
        if (rootView !is ViewGroup) return null
        for (i in 0 until rootView.childCount) {
            val found = rootView.getChildAt(i).findViewById<T>(id)
            if (found != null) return found
        }
        return null
    }

    @JvmStatic fun find(rootView: View, id: Int): View? = findChildViewById(rootView, id)
    @JvmStatic fun findView(rootView: View, id: Int): View? = findChildViewById(rootView, id)
    @JvmStatic fun findChildView(rootView: View, id: Int): View? = findChildViewById(rootView, id)
    @JvmStatic fun findOptionalView(rootView: View, id: Int): View? = findChildViewById(rootView, id)
    @JvmStatic fun findRequiredView(rootView: View, id: Int): View? = findChildViewById(rootView, id)

    /** Whether uri is a content:// uri of the media store. */
    @JvmStatic
    fun isMediaStoreUri(uri: Uri?): Boolean = uri != null && "content" == uri.scheme && "media" == uri.authority
}
