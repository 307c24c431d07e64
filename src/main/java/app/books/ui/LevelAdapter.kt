/*
 * Shows ByLevel entries as image tiles backed by the LoadMoreAdapter item list, with an extra
 * loading row at the end while more items load. The tile at selectedPosition shows
 * level_image_selected and every other tile shows level_image. Each bind attaches a new
 * LevelClickListener, which moves selectedPosition, redraws the affected tiles and passes the
 * tapped level to callback. Callers set selectedPosition before attaching the adapter.
 */
package app.books.ui

import air.ltm.Ireadarabic.base.BaseActivity
import air.ltm.Ireadarabic.databinding.ListItemMulticheckSubChildLevelBinding
import air.ltm.Ireadarabic.entities.models.searchModels.ByLevel
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.assignment.ApiRequestWrapper
import app.assignment.BindingViewHolder
import app.assignment.LoadMoreAdapter
import com.bumptech.glide.Glide
import app.layout.RootOnlyBinding
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import air.ltm.Ireadarabic.R
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

class LevelAdapter(
    mContext: BaseActivity,
    list: ArrayList<ByLevel>,
    config: DatePickerConfig
) :
    LoadMoreAdapter(mContext, list as ArrayList<Any?>, "", ByLevel::class.java), View.OnClickListener {
    /**
     * Defaults to the first tile; a value of -1 (no matching level) leaves every tile unselected.
     */
    var selectedPosition: Int = 0


    /**
     * Receives the tapped level and its position from LevelClickListener.
     */
    val callback = config

    override fun getItemCount(): Int {
        // Requires items to be non-null; with null items this throws instead of returning 0.
        return items?.size!!
    }

    override fun  getItemViewType( position: Int): Int {
        // Only the last position becomes the loading row, and only while loading is set: with 5
        // items, position 4 gets type 0.
        return if (loading && items != null && position == items!!.size - 1) {
            0
        } else itemType
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        return if (viewType == 0) {
            val itemView = RootOnlyBinding(LayoutInflater.from(parent.context).inflate(R.layout.view_loading, parent, false) as ConstraintLayout)
            ApiRequestWrapper(itemView)
        } else {
            val binding = ListItemMulticheckSubChildLevelBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            ApiRequestWrapper(binding)
        }
    }

    override fun onBindViewHolder( holder: RecyclerView.ViewHolder, position: Int) {
        holder as BindingViewHolder
        holder.itemPosition = position
        // The type is taken from absoluteAdapterPosition rather than the position argument, and
        // the item is fetched from the same index.
        if (getItemViewType(holder.absoluteAdapterPosition) != 0) {
            val binding = holder.binding as ListItemMulticheckSubChildLevelBinding
            val item: ByLevel = (items?.get(holder.absoluteAdapterPosition) as ByLevel?) ?: return
            val context = context
            Glide
                .with(context)
                .load(item.level_image)
                .transition(DrawableTransitionOptions.withCrossFade())
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .into(binding.icon)
            // Glide's into replaces any earlier request on binding.icon, so the image chosen here
            // is the one that stays.
            if (selectedPosition == holder.absoluteAdapterPosition) {
                Glide
                    .with(context)
                    .load(item.level_image_selected)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .into(binding.icon)
            } else {
                Glide
                    .with(context)
                    .load(item.level_image)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .into(binding.icon)
            }
            // The listener captures the holder rather than a fixed index, so it reads the holder's
            // current position when tapped.
            val listener = LevelClickListener(this, holder, item)
            binding.root.setOnClickListener(listener)
        }
    }

    /**
     * Tile taps go through LevelClickListener, so this override does nothing.
     */
    override fun onClick(v: View?) {}
}
