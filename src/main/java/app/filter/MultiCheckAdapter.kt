/*
 * Backs a RecyclerView in one of two modes fixed at construction: reminder sub-items shown as
 * selectable CheckItem chips, or filter levels where each row holds a title and a nested list of
 * child levels. The row list and the loading flag come from LoadMoreAdapter, and while loading,
 * the last position is shown as a bare placeholder view. Selection lives in checkedItems, a list
 * of keys that each bind checks. Callers change it through updateCheckedItems, which swaps the
 * list and rebinds everything. In filter mode each bound row builds its own FilterLevelAdapter and
 * hands it that same selection list.
 */
package app.filter

import air.ltm.Ireadarabic.R
import air.ltm.Ireadarabic.base.BaseActivity
import air.ltm.Ireadarabic.base.BaseFragment
import air.ltm.Ireadarabic.databinding.ListItemMulticheckParentBinding
import air.ltm.Ireadarabic.databinding.ListItemMulticheckSubChildReminderBinding
import androidx.core.content.ContextCompat
import app.layout.RootOnlyBinding
import air.ltm.Ireadarabic.entities.models.searchGeneral.filter.FilterLevel
import air.ltm.Ireadarabic.utilities.AppUtils
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.assignment.BindingViewHolder
import app.assignment.BindingViewHolder as ItemViewHolder
import app.assignment.LoadMoreAdapter
import app.books.ui.LevelClickListener
import app.config.TaskRegistry
import logging.DebugLog
import app.filter2.FilterLevelAdapter
import app.search.FilterTabFragment
import android.widget.LinearLayout.LayoutParams as ListLayoutParams // the list sits in the row's LinearLayout
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

class MultiCheckAdapter : LoadMoreAdapter, View.OnClickListener {
    val listener: BaseFragment
    // 0: reminder sub-items, 1: filter levels
    val mode: Int
    /**
     * Holds the keys of the selected items. Bind tests them with contains, so duplicates add
     * nothing and an empty list shows every row unselected.
     */
    var checkedItems: ArrayList<String>
    /**
     * Reminder mode: the list must hold CheckItem entries, because bind casts each row to that
     * class.
     */
    constructor(context: BaseActivity, list: ArrayList<*>, listener: ReminderFragment) : super(context, list as ArrayList<Any?>, "", CheckItem::class.java) {
        mode = 0
        this.listener = listener
        checkedItems = arrayListOf()
    }
    /**
     * Filter mode: the list must hold FilterLevel entries whose child field is itself a list of
     * FilterLevel.
     */
    constructor(context: BaseActivity, list: ArrayList<*>, listener: FilterTabFragment) : super(
        context,
        list as ArrayList<Any?>,
        "",
        FilterLevel::class.java
    ) {
        mode = 1
        this.listener = listener
        checkedItems = arrayListOf()
    }

    private fun onParentClick(view: View) {
    }

    private fun onChildClick(view: View) {
    }

    /**
     * Keeps the caller's list object rather than a copy, so later edits to it appear on the next
     * bind. notifyDataSetChanged rebinds every visible row so chip colours follow the new
     * selection.
     */
    fun updateCheckedItems(checkList: ArrayList<String>) {
        DebugLog.log()
        checkedItems = checkList

        notifyDataSetChanged()
    }

    /**
     * Both modes report the full list size, the placeholder row included. The !! throws if the
     * list was never set.
     */
    override fun getItemCount(): Int {
        return when (mode) {
            0 -> items?.size!!
            else -> items?.size!!
        }
    }

    /**
     * For example, with ten items and loading true, position 9 yields type 0, the placeholder.
     * Positions 0 to 8, or any position once loading is false, get the superclass itemType.
     */
    override fun getItemViewType(position: Int): Int {
        return when (mode) {
            0-> {
                if (loading && items != null && position == items!!.size - 1)
                    return 0
                itemType
            }

            else-> {
                if (loading && items != null && position == items!!.size - 1)
                    return 0
                itemType
            }
        }
    }

    override fun onBindViewHolder(h: RecyclerView.ViewHolder, position: Int) {
        when (mode) {
            0-> {
                val holder = h as BindingViewHolder
                holder.position = position
                // Type 0 rows are placeholders and stay unbound in both modes.
                if (getItemViewType(position) == 0) {
                } else {
                    if (items != null) {
                        // A null entry binds nothing, so the recycled view keeps whatever the
                        // previous row showed.
                        val item = items!![holder.position] as CheckItem?
                        item?.let {
                            val b = holder.binding as ListItemMulticheckSubChildReminderBinding
                            b.subtitle.text = item.label
                            // Checked chips get a primary fill and stroke with white text.
                            // Unchecked chips get a light fill, a grey stroke and primary text.
                            // Both branches set all three properties because recycled views would
                            // otherwise keep the last row's look.
                            val isChecked = checkedItems.contains(item.key)
                            if (isChecked) {
                                b.subtitle.setBackgroundColor(
                                    ContextCompat.getColor(
                                        context,
                                        R.color.color_primary
                                    )
                                )
                                b.subtitle.setStroke(
                                    ContextCompat.getColor(
                                        context,
                                        R.color.color_primary
                                    )
                                )
                                b.subtitle.setTextColor(ContextCompat.getColor(context, R.color.white_1))
                            } else {
                                b.subtitle.setBackgroundColor(
                                    ContextCompat.getColor(
                                        context,
                                        R.color.white_20
                                    )
                                )
                                b.subtitle.setStroke(
                                    ContextCompat.getColor(
                                        context,
                                        R.color.light_gray_0
                                    )
                                )
                                b.subtitle.setTextColor(
                                    ContextCompat.getColor(
                                        context,
                                        R.color.color_primary
                                    )
                                )
                            }
                            // A new listener is attached on every bind, so the click always
                            // carries this row's current item and holder.
                            val l = LevelClickListener(this, item, holder)
                            b.root.setOnClickListener(l)
                        }
                    }
                }
            }

            else-> {
                val holder = h as BindingViewHolder
                holder.position = position
                val b = (holder.binding as ListItemMulticheckParentBinding)
                // This mode picks the type and the item by absoluteAdapterPosition rather than the
                // bind position. The !! on the item throws if the entry is null.
                if (getItemViewType(holder.absoluteAdapterPosition) == 0) {

                } else {
                    val level = (items?.get(holder.absoluteAdapterPosition) as FilterLevel?)!!
                    val title = level.name
                    b.labelText.text = title
                    val layoutManager: RecyclerView.LayoutManager
                    // Both layout managers are built on every bind, but only one is attached to
                    // the nested list.
                    val flexManager = com.google.android.flexbox.FlexboxLayoutManager(context)
                    val gridManager = GridLayoutManager(context, 5)
                    flexManager.setFlexDirection(FlexDirection.ROW)
                    flexManager.justifyContent = JustifyContent.FLEX_START

                    val lp = ListLayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    // Phones show the "Levels" filter as a grid, otherwise a wrapping flex layout
                    if (level.type == "Levels" && !AppUtils.isTablet(context)) {
                        b.recyclerView.layoutManager = gridManager
                        // Phone "Levels" rows use five fixed columns with 10 dp side margins,
                        // converted to pixels by display density: for example, 20 px at density
                        // 2.0.
                        val scale = TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP, 10f,
                            context.resources.displayMetrics
                        ).toInt()
                        lp.setMargins(scale, 0, scale, 0)
                    } else {
                        // Other rows wrap their chips in flex rows from the start edge, inset by
                        // the padding dimension resources rounded to whole pixels.
                        layoutManager = flexManager
                        val start =
                            context.resources.getDimension(R.dimen.docLevelPaddingStart)
                        val end =
                            context.resources.getDimension(R.dimen.docLevelPaddingEnd)
                        lp.marginEnd = end.roundToInt()
                        lp.marginStart = start.roundToInt()
                        b.recyclerView.layoutManager = layoutManager
                    }
                    // Fresh params on every bind mean margins from a recycled row of the other
                    // kind do not linger.
                    b.recyclerView.layoutParams = lp
                    // The ref goes to TaskRegistry before the nested adapter exists and is filled
                    // right after construction, so the registry can reach that adapter later.
                    val adapterRef = Ref.ObjectRef<FilterLevelAdapter>()
                    val adapter = FilterLevelAdapter(
                        context,
                        level.child as ArrayList<FilterLevel>,
                        TaskRegistry(this, 16, adapterRef)
                    )
                    adapterRef.element = adapter
                    val checked = checkedItems
                    DebugLog.log()
                    // The nested adapter gets the very list object held in checkedItems, not a
                    // copy, and is refreshed before it is attached.
                    adapter.selectedLevels = checked as ArrayList<FilterLevel>
                    adapter.notifyDataSetChanged()
                    // The divider is hidden only under the last row: for example, position 4 of
                    // five items.
                    if (items != null && holder.absoluteAdapterPosition == items!!.lastIndex) {
                        b.divider.visibility = View.GONE
                    } else {
                        b.divider.visibility = View.VISIBLE
                    }
                    b.recyclerView.adapter = adapterRef.element
                }
            }
        }
    }

    override fun onClick(view: View) {
        when(mode) {
            1-> {
            }
            0-> {

            }
        }
    }
    /**
     * View type 0 inflates a root-only placeholder in both modes. Any other type inflates the
     * mode's row layout, the chip item for reminders or the parent row with its label, nested list
     * and divider for filters.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (mode) {
            0-> {
                val holder: ItemViewHolder = if (viewType == 0) {
                    val binding = RootOnlyBinding.inflate(LayoutInflater.from(parent.context), parent, false)

                    ItemViewHolder(binding)
                } else {
                    val binding = ListItemMulticheckSubChildReminderBinding.inflate(LayoutInflater.from(parent.context), parent, false)

                    ItemViewHolder(binding)
                }

                holder
            }
            else -> {

                val holder: ItemViewHolder = if (viewType == 0) {
                    val binding = RootOnlyBinding.inflate(LayoutInflater.from(parent.context), parent, false)

                    ItemViewHolder(binding)
                } else {
                    val binding = ListItemMulticheckParentBinding.inflate(LayoutInflater.from(parent.context), parent, false)

                    ItemViewHolder(binding)
                }

                holder
            }
        }
    }
}
