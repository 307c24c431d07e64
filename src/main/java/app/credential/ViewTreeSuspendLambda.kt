/*
 * Emits the view itself and then, for a ViewGroup, the views produced by a ViewHierarchyIterator,
 * which walks the tree depth-first.
 */
package app.credential

import android.view.View
import android.view.ViewGroup
import app.view2.FlowCollector
import iterators.IndexedIterator

internal suspend fun FlowCollector<View>.viewTree(view: View) {
    yield(view)
    if (view is ViewGroup) {
        val childIterator = ViewHierarchyIterator(IndexedIterator(2, view))
        @Suppress("UNCHECKED_CAST")
        yieldAll(childIterator as Iterator<View>)
    }
}
