package app.ui.books

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * One cover row of BookCoversAdapter; its views are looked up and set by the adapter.
 */
class BookCoverViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    lateinit var coverImage: ImageView
    lateinit var titleView: TextView
    lateinit var favoriteIcon: ImageView
}
