package listeners

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Click listener that knows the list position it was bound at; [kind] selects what a tap does with
 * [target]. Kind 5 (a book cover of the covers carousel): the list holding the tapped row, the
 * target view holder, scrolls to [index], which makes that cover the selected one.
 */
class IndexedClickListener(private val index: Int, private val kind: Int, private val target: Any) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            5 -> ((target as RecyclerView.ViewHolder).itemView.parent as? RecyclerView)?.smoothScrollToPosition(index)
        }
    }
}
