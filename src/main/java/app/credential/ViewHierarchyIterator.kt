package app.credential

import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.runtime.R
import app.lines.SwitchingIterable
import app.view2.ViewParentIterator
import iterators.IndexedIterator

class ViewHierarchyIterator : Iterator<Any?> {

    // 0: depth-first walk over a view tree, 1: lifecycle owners of a view and its parents
    val kind: Int

    // stack of parent iterators for kind 0, the mapped sequence for kind 1
    val source: Any

    /**
     * The iterator being read. For kind 0 it is swapped for a child iterator on descent and
     * restored on ascent.
     */
    var sp: Iterator<*>

    constructor(sp: IndexedIterator) {
        kind = 0
        source = ArrayList<Iterator<*>>()
        this.sp = sp
    }

    constructor(sequence: SwitchingIterable) {
        kind = 1
        source = sequence
        sp = ViewParentIterator(sequence.upstream as SwitchingIterable)
    }

    override fun hasNext(): Boolean {
        return sp.hasNext()
    }

    override fun next(): Any? {
        if (kind != 0) {
            source as SwitchingIterable
            val viewParent = sp.next() as View
            val tag = viewParent.getTag(R.id.view_tree_lifecycle_owner)
            // Views without a lifecycle-owner tag yield null rather than being skipped.
            return tag as? LifecycleOwner
        }
        // This is a pre-order walk: each view is returned before any of its children.
        val view = sp.next() as View?
        val childIterator: Iterator<*>? =
            if (view is ViewGroup) IndexedIterator(2, view) else null
        @Suppress("UNCHECKED_CAST")
        val childIteratorStack = source as ArrayList<Iterator<*>>
        // A ViewGroup with no children pushes nothing, so the walk stays at the same level.
        if (childIterator != null && childIterator.hasNext()) {
            childIteratorStack.add(sp)
            sp = childIterator
        } else {
            // climb back up until a level with remaining children is found
            while (!sp.hasNext() && !childIteratorStack.isEmpty()) {
                sp = childIteratorStack.last()
                childIteratorStack.removeLast()
            }
        }
        return view
    }

}
