package app.ui.books

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * One learning-outcome row of BookLocAdapter; its views are looked up and set by the adapter.
 */
class BookLocViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    lateinit var container: View
    lateinit var learningOutcomeText: TextView
}
