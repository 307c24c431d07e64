/*
 * Shows book covers in a RecyclerView, each with its level name, a rounded cover image loaded by
 * Glide and a favorite icon that follows the item's book_is_favorite flag. A tap on a row goes to
 * an IndexedClickListener with code 5. A tap on the favorite icon goes to a DispatchClickListener
 * with code 3, and both listeners point back at this adapter.
 */
package app.ui.books

import air.ltm.Ireadarabic.R
import air.ltm.Ireadarabic.base.BaseActivity
import air.ltm.Ireadarabic.entities.models.books.BooksImagesList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.clicklisteners.DispatchClickListener
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import listeners.IndexedClickListener
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

class BookCoversAdapter(
    val context: BaseActivity,
    val list: List<BooksImagesList>,
    val fragment: BooksFragment
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), View.OnClickListener {

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * Returning the position makes every row its own view type, so a holder is never recycled into
     * a different position. onCreateViewHolder ignores viewType, so all rows still inflate the
     * same layout.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever returns BookCoverViewHolder.
        with(holder as BookCoverViewHolder) {
            val item = list[position]
            titleView.text = item.levelName

            // The default book image shows until the cover loads. The cover is then center-cropped
            // and given corners rounded by the _8sdp dimension in pixels.
            Glide
                .with(context)
                .load(item.coverImageUrlMobile)
                .placeholder(R.drawable.book_default_image)
                .override(coverImage.width, coverImage.height)
                .apply(RequestOptions())
                .transform(
                    CenterCrop(),
                    RoundedCorners(context.resources.getDimensionPixelSize(R.dimen._8sdp))
                )
                .into(coverImage)

            // Only the value 1 counts as favorite, and any other value, such as 0, shows the
            // outline icon.
            if (item.book_is_favorite == 1) {
                favoriteIcon.setImageDrawable(
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.ic_solid_favorite_red
                    )
                )
            } else {
                favoriteIcon.setImageDrawable(
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.ic_outline_favorite_desable
                    )
                )
            }

            // The listener keeps the position from bind time.
            itemView.setOnClickListener(IndexedClickListener(position, 5, this))

            favoriteIcon.setOnClickListener(
                DispatchClickListener(
                    this@BookCoversAdapter,
                    item,
                    position,
                    3
                )
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView =
            LayoutInflater.from(parent.context).inflate(R.layout.book_cover_item, parent, false)

        // The three views are looked up once per holder here, so binding only sets their contents.
        return BookCoverViewHolder(itemView).apply {
            coverImage = itemView.findViewById(R.id.cover_img)
            titleView = itemView.findViewById(R.id.title)
            favoriteIcon = itemView.findViewById(R.id.favorite_icon)
        }
    }

    override fun onClick(v: View?) {
    }
}
