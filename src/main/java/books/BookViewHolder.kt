package books

import air.ltm.Ireadarabic.customViews.CustomTextView
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView

/**
 * A book row of a content list: its title, its cover and its favourite icon. The adapter looks the
 * views up right after it makes the holder.
 */
class BookViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    lateinit var titleView: CustomTextView
    lateinit var coverView: ImageView
    lateinit var favoriteView: ImageView
}
