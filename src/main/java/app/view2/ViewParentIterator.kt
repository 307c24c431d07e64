/*
 * Iterates from a root view up through its ancestors, stopping at the first parent that is not a
 * View. The state field holds the position: -2 before the first step, -1 when the next element
 * still has to be fetched, 1 when current holds a view not yet returned, and 0 when finished.
 */
package app.view2

import android.view.View
import app.clicklisteners.LazyValueSupplier
import app.lines.SwitchingIterable

public class ViewParentIterator(root: SwitchingIterable) : Iterator<View> {
    @JvmField
    public val root: SwitchingIterable

    @JvmField
    public var current: Any? = null

    @JvmField
    public var state: Int = -2

    init {
        this.root = root
    }

    public override fun hasNext(): Boolean {
        if (state < 0) {
            advance()
        }
        return state == 1
    }

    public override fun next(): View {
        if (state < 0) {
            advance()
        }
        if (state == 0) {
            throw NoSuchElementException()
        }
        val result = current
        // Setting -1 makes the next hasNext or next call advance from this view.
        state = -1
        return result as View
    }

    // The first step yields the root view, each later step moves up to the parent view.
    public fun advance() {
        val next: View? = if (state == -2)
            (root.source as LazyValueSupplier).target as View?
        else
            (current as View).parent as? View
        current = next
        state = if (next == null) 0 else 1
    }
}
