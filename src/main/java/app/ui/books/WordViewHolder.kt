package app.ui.books

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * One word row of WordListAdapter; its views are looked up and set by the adapter.
 */
class WordViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    lateinit var expandIcon: View
    lateinit var collapseIcon: View
    lateinit var audioButton: View
    lateinit var wordView: TextView
    lateinit var definitionView: TextView
    lateinit var exampleView: TextView
    lateinit var collapsedView: TextView
    lateinit var detailsLayout: View
    lateinit var colorBar: View
}
