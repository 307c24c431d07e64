/*
 * Binds a list of BaseFilter items either as check rows (view type 3) or as grid tiles that show a
 * remote level image, or a text label for filterId "0" (view type 2). Rows are read from filters,
 * and the selected look is taken from selectedFilters. Taps go through ClickDispatcher.
 * handleFilterClick changes the controller's selectedRef list, reports leaf changes to the sheet
 * callback and refreshes the adapter held in controller.adapterRef. selectAll flips expanded, then
 * either rebuilds selectedFilters from filters and the children of each ClassRoom or only marks
 * the first row.
 */
package app.filter.level

import androidx.core.content.ContextCompat
import app.assignment.BindingViewHolder
import app.assignment.LoadMoreAdapter
import air.ltm.Ireadarabic.R
import air.ltm.Ireadarabic.base.BaseActivity
import air.ltm.Ireadarabic.customViews.CustomTextView
import air.ltm.Ireadarabic.entities.models.filters.BaseFilter
import air.ltm.Ireadarabic.entities.models.filters.ClassLevel
import air.ltm.Ireadarabic.entities.models.filters.ClassRoom
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import carbon.widget.ConstraintLayout
import carbon.widget.ImageView
import app.books.ui.ClickDispatcher
import com.bumptech.glide.Glide
import app.config.RemoteConfigLoader
import app.layout.CarbonIconBinding
import app.layout.FrameIconTextBinding
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import logging.DebugLog
import kotlin.jvm.internal.Ref
import text.Strings
import views.ViewLookup
import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView

/**
 * Adapter that shows filters in a grid mode,
 * or one item per line.
 */
class FilterAdapter2(
    private val mContext: BaseActivity, list: ArrayList<BaseFilter>,
    val gridMode: Boolean, val lockSelection: Boolean,
    viewType: String, val controller: RemoteConfigLoader,
) : LoadMoreAdapter(mContext, list as ArrayList<Any?>, "", BaseFilter::class.java) {

    /**
     * Filters drawn as selected by onBindViewHolder; it checks membership with contains, so equals
     * on BaseFilter decides matches.
     */
    var selectedFilters = ArrayList<BaseFilter>()
    /**
     * Rows actually shown: getItemCount and onBindViewHolder index this list, not the list given
     * to the constructor, so while it is empty no rows appear.
     */
    var filters = ArrayList<BaseFilter>()
    /**
     * Children of ClassRoom filters, collected only when a clear-mode selectAll selects
     * everything; emptied on every clear-mode call.
     */
    val childLevels = ArrayList<BaseFilter>()
    /**
     * Flipped on every selectAll call, in either mode; in clear mode true means everything has
     * just been selected.
     */
    var expanded = false

    companion object {
        /**
         * Toggles the clicked filter in the controller's selection,
         * reports the change and refreshes the list.
         */
        @JvmStatic
        fun handleFilterClick(
            adapter: FilterAdapter2,
            filter: BaseFilter,
            position: Int
        ) {
            val controller = adapter.controller
            val selectedRef = controller.selectedRef
            // Whether the filter is already in the controller's selection decides between the
            // remove branch and the add branch.
            val contains = selectedRef.element.contains(filter)
            val sheet = controller.sheet
            val adapterRef = controller.adapterRef as Ref.ObjectRef<FilterAdapter2?>
            val level = controller.level
            // Throws if the sheet has no callback set, before any selection state is changed.
            val checkListener = sheet.callback!!
            if (contains) {
                selectedRef.element.remove(filter)
                // On removal, only leaf filters or filters on a non-selectable level are reported,
                // so a selectable parent with children is not passed to updateFilter.
                if (filter.childList.isNullOrEmpty() || !level.isSelectable) {
                    checkListener.updateFilter(filter, false)
                }
            } else {
                // A non-selectable level keeps at most one choice: the old selection is dropped
                // before the new filter is added.
                if (!level.isSelectable) {
                    selectedRef.element.clear()
                }
                selectedRef.element.add(filter)
                if (level.isSelectable) {
                    val children = level.child
                    // Example: the level has 5 children and the selection reaches 4 after this
                    // add, so selectAll(false) marks the first row as well.
                    if (children.size > 1 && selectedRef.element.size == children.size - 1) {
                        adapterRef.element!!.selectAll(false)
                    }
                }
                if (filter.childList.isNullOrEmpty() || !level.isSelectable) {
                    checkListener.updateFilter(filter, true)
                }
            }
            // A selectable level only redraws the tapped row; a single-choice level redraws
            // everything, because the earlier choice was cleared too.
            if (level.isSelectable) {
                adapterRef.element!!.notifyItemChanged(position)
            } else {
                adapterRef.element!!.notifyDataSetChanged()
            }
            // filterId "0" is the entry that toggles every filter through the clear-mode selectAll
            // on the adapter passed in.
            if (filter.filterId == "0") {
                adapter.selectAll(true)
            }
        }
    }

    /**
     * Every position gets the same type: 2 for grid tiles and 3 for check rows, matching the
     * branches in onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return if (gridMode) {
            2
        } else
            3
    }

    /**
     * Toggles the "all" state. With [clear] every filter and class level is
     * (de)selected, otherwise only the first item is marked as selected.
     */
    fun selectAll(clear: Boolean) {
        DebugLog.trace()
        // The flip comes before the branch, so two clear-mode calls in a row select everything and
        // then deselect everything.
        expanded = !expanded
        if (clear) {

            if (expanded) {
                selectedFilters.clear()
                childLevels.clear()
                for (filter in filters) {
                    // ClassLevel entries are never added to selectedFilters, though every other
                    // filter type is.
                    if (filter !is ClassLevel) selectedFilters.add(filter)
                    // A ClassRoom with children is checked together with all of its children, and
                    // those children are gathered into childLevels.
                    if (filter is ClassRoom && !filter.childList.isNullOrEmpty()) {
                        filter.isChecked = true
                        for (child in filter.childList!!) child.isChecked = true
                        filter.childList?.let { childLevels.addAll(it) }
                    }
                }
                controller.setAllSelected(true)
            } else {
                // Deselect path: both lists are emptied and the checked flags of each ClassRoom
                // and its children are reset.
                selectedFilters.clear()
                childLevels.clear()

                for (filter in filters) {
                    if (filter is ClassRoom && !filter.childList.isNullOrEmpty()) {
                        filter.isChecked = false
                        for (child in filter.childList!!) child.isChecked = false
                    }
                }
                controller.setAllSelected(false)
            }

            notifyDataSetChanged()
        } else {
            // Non-clear mode needs filters to hold at least one item; otherwise filters[0] throws.
            selectedFilters.add(filters[0])
            notifyItemChanged(0)
        }
    }

    override fun getItemCount(): Int {
        return filters.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == 3) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.filter_level_item, parent, false)
            // missingId follows the lookup in progress, so the exception names the first view that
            // was not found.
            var missingId = R.id.filter_check_icon
            val checkIcon = ViewLookup.findChildViewById(view, R.id.filter_check_icon) as ImageView?
            if (checkIcon != null) {
                missingId = R.id.filter_title_text
                val titleText = ViewLookup.findChildViewById(view, R.id.filter_title_text) as CustomTextView?
                if (titleText != null) {
                    return FilterViewHolder2(
                        CarbonIconBinding(view as ConstraintLayout, checkIcon, titleText)
                    )
                }
            }
            // Example: if filter_check_icon is found but filter_title_text is not, the message
            // names filter_title_text.
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }
        val view = LayoutInflater.from(parent.context).inflate(R.layout.filter_header_item, parent, false)
        var missingId = R.id.filter_level_image
        val levelImage = ViewLookup.findChildViewById(view, R.id.filter_level_image) as ImageView?
        if (levelImage != null) {
            val layout = view as FrameLayout
            val titleText = ViewLookup.findChildViewById(view, R.id.filter_subtitle_text) as CustomTextView?
            if (titleText != null) {
                return FilterViewHolder(
                    FrameIconTextBinding(layout, levelImage, titleText),
                    parent.context
                )
            }
            // Reached only when the image exists but the subtitle view is missing, so the error
            // names the subtitle ID.
            missingId = R.id.filter_subtitle_text
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        val filter = filters[position]
        // The holder's class, fixed by the view type, picks the binding path.
        when (holder) {
            is FilterViewHolder2 -> {
                val b = holder.binding
                b.labelText.text = filter.title.toString()
                // The check icon reflects selectedFilters, not the controller's selection list.
                if (selectedFilters.contains(filter)) {
                    b.iconView.setImageResource(R.drawable.ic_checked)
                } else
                    b.iconView.setImageResource(R.drawable.ic_unchecked)
                // The row click carries this adapter, the filter, the holder and mode code 2 to
                // ClickDispatcher.
                b.root.setOnClickListener(
                    ClickDispatcher(
                        this,
                        filter,
                        holder,
                        2
                    )
                )
            }

            is FilterViewHolder -> {
                val b = holder.binding
                var textColor = 0
                var backgroundColor = 0
                // The "0" tile and the other tiles get different colour resources, which are used
                // only when the "0" tile is unselected.
                if (filter.filterId == "0") {
                    textColor = R.color.v2_primaryColorTransparent
                    backgroundColor = R.color.v2_primaryColorTransparent
                } else {
                    textColor = R.color.text_dark
                    backgroundColor = R.color.text_dark
                }
                // The image address is a fixed base path with the filter's unselectedURL appended.
                val unselectedUrl = Strings.concat(
                    "https://images.example/uploads/reading_levels/ar/",
                    filter.unselectedURL
                )
                // The "0" tile shows its title as text and hides the image; every other tile shows
                // only the image.
                if (filter.filterId == "0") {
                    b.textView.text = filter.title.toString()
                    b.textView.visibility = View.VISIBLE
                    b.iconView.visibility = View.GONE
                } else {
                    b.textView.visibility = View.GONE
                    b.iconView.visibility = View.VISIBLE

                    // The unselected image is loaded first; for a selected tile, the second load
                    // below targets the same view and replaces this request.
                    Glide.with(holder.context).load(unselectedUrl).transition(DrawableTransitionOptions.withCrossFade())
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).into(b.iconView)
                }
                if (selectedFilters.contains(filter)) {
                    if (filter.filterId == "0") {
                        // Selected "0" tile: filled background with white text.
                        b.textView.setBackgroundColor(
                            ContextCompat.getColor(
                                mContext,
                                backgroundColor
                            )
                        )
                        b.textView.setTextColor(
                            ContextCompat.getColor(
                                mContext,
                                R.color.white
                            )
                        )
                    } else {
                        // Selected tiles swap to the image built from selectedURL on the same base
                        // path.
                        val selectedUrl = Strings.concat(
                            "https://images.example/uploads/reading_levels/ar/",
                            filter.selectedURL
                        )
                        Glide.with(holder.context).load(selectedUrl).transition(DrawableTransitionOptions.withCrossFade())
                            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).into(b.iconView)
                    }
                } else {
                    if (filter.filterId == "0") {
                        // Unselected "0" tile: white background with an outline stroke and the
                        // colour picked earlier for the text.
                        b.textView.setBackgroundColor(
                            ContextCompat.getColor(
                                mContext,
                                R.color.white
                            )
                        )
                        b.textView.setStroke(
                            ContextCompat.getColor(
                                mContext,
                                R.color.filter_selected_text
                            )
                        )
                        b.textView.setTextColor(
                            ContextCompat.getColor(
                                mContext,
                                textColor
                            )
                        )
                    } else
                        Glide.with(holder.context)
                            .load(unselectedUrl)
                            .transition(DrawableTransitionOptions.withCrossFade()).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).into(b.iconView)
                }
                // Tile clicks use mode code 3 so that ClickDispatcher can tell them apart from
                // check-row clicks.
                b.root.setOnClickListener(
                    ClickDispatcher(
                        this,
                        filter,
                        holder,
                        3
                    )
                )
            }
        }
    }
}
