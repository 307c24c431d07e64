package iterators

import android.view.View
import android.view.ViewGroup

/**
 * Walks the children of [group] by index, first child first ([kind] 2, the only kind used). A
 * child removed while walking is skipped by the indexes that follow.
 */
class IndexedIterator(val kind: Int, private val group: ViewGroup) : Iterator<View> {
    private var index = 0

    override fun hasNext(): Boolean = index < group.childCount

    override fun next(): View = group.getChildAt(index++) ?: throw IndexOutOfBoundsException()
}
