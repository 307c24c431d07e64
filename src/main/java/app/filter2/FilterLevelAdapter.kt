/*
 * Shows FilterLevel items in a RecyclerView, either as level images or as text chips, with a
 * loading row at the end while more items load. The whole list uses one layout, picked from the
 * type of the first item, and rows are highlighted from selectedLevels. Each bound row gets a
 * FilterLevelClickListener, which toggles the level in the MultiCheckAdapter reached through
 * selection and then rebinds the row through the adapter held in selection's payload.
 */
package app.filter2

import air.ltm.Ireadarabic.R
import air.ltm.Ireadarabic.base.BaseActivity
import air.ltm.Ireadarabic.entities.models.searchGeneral.filter.FilterLevel
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.assignment.BindingViewHolder
import app.assignment.LoadMoreAdapter
import app.assignment.BindingViewHolder as SimpleViewHolder
import app.config.TaskRegistry
import app.layout.FilterItemViewBinding
import app.layout.LevelItemViewBinding
import app.layout.LoadingViewBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions

class FilterLevelAdapter(
    mContext: BaseActivity,
    list: ArrayList<FilterLevel>?,
    val selection: TaskRegistry?
) : LoadMoreAdapter(mContext, list as ArrayList<Any?>?, "", FilterLevel::class.java), View.OnClickListener {

    /**
     * Highlighting is read from this list. FilterLevelClickListener changes the
     * MultiCheckAdapter's checkedItems, not this list, and contains relies on FilterLevel
     * equality.
     */
    var selectedLevels: ArrayList<FilterLevel> = ArrayList()

    override fun getItemViewType(position: Int): Int {
        // Type 0 marks the loading row: while loading is true, the last position is taken to be
        // that row. For example, with 5 items and loading set, position 4 becomes type 0 and
        // positions 0 to 3 use itemType.
        return if (loading && items != null && position == items!!.size - 1) {
            0
        } else {
            itemType
        }
    }

    /**
     * The loading row is the last entry in items, so it is counted here too.
     */
    override fun getItemCount(): Int = items!!.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 0) {
            val loadingViewBinding = LoadingViewBinding.inflate(LayoutInflater.from(parent.context),  parent,  false )
            SimpleViewHolder(loadingViewBinding)
        } else {
            when {
                (!items.isNullOrEmpty() && (items!![0] as FilterLevel).type == "Levels") -> {
                    val levelItemViewBinding = LevelItemViewBinding.inflate(LayoutInflater.from(parent.context),  parent,  false )
                    SimpleViewHolder(levelItemViewBinding)
                }
                else -> {
                    val filterItemViewBinding = FilterItemViewBinding.inflate(LayoutInflater.from(parent.context),  parent,  false )
                    SimpleViewHolder(filterItemViewBinding)
                }
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as BindingViewHolder
        viewHolder.position = position
        // Loading rows get no data and no click listener.
        if (getItemViewType(viewHolder.absoluteAdapterPosition) != 0) {
            val item = items?.get(position) as FilterLevel?
            var binding: ViewBinding? = null
            if (item != null){
                when (item.type == "Levels") {
                    true -> {
                        binding = viewHolder.binding as LevelItemViewBinding
                        // The later into call on the same ImageView replaces this request, so the
                        // image that stays is the selected or unselected URL chosen below.
                        Glide.with(context)
                            .load(item.unselectedURL)
                            .apply(RequestOptions())
                            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                            .into(binding.levelImage)

                        if (selectedLevels.contains(item)) {
                            Glide.with(context).load(item.selectedURL)
                                .apply(RequestOptions())
                                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                                .into(binding.levelImage)
                        } else {
                            Glide.with(context).load(item.unselectedURL)
                                .apply(RequestOptions())
                                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                                .into(binding.levelImage)
                        }
                    }
                    else -> {
                        binding = viewHolder.binding as FilterItemViewBinding
                        binding.levelName.text = item.name

                        // Selected chips are filled with colorPrimary and use textColorSelected
                        // text; unselected ones are white with a black stroke and colorPrimary
                        // text.
                        if (selectedLevels.contains(item)) {
                            binding.levelName.setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimary))
                            binding.levelName.setStroke(ContextCompat.getColor(context, R.color.colorPrimary))
                            binding.levelName.setTextColor(ContextCompat.getColor(context, R.color.textColorSelected))
                        } else {
                            binding.levelName.setBackgroundColor(ContextCompat.getColor(context, R.color.colorWhite))
                            binding.levelName.setStroke(ContextCompat.getColor(context, R.color.black))
                            binding.levelName.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary))
                        }
                    }
                }
                // A new listener is attached on every bind, so it carries this row's item and the
                // position it was bound at.
                binding.root.setOnClickListener(FilterLevelClickListener(this, item, position))
            }
        }
    }
    /**
     * Required by View.OnClickListener but left empty; row clicks are handled by
     * FilterLevelClickListener.
     */
    override fun onClick(v: View?) {}
}
