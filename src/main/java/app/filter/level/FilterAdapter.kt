/*
 * Shows a list of filter groups (FilterLevel2). Each row has a tappable header and a nested
 * RecyclerView whose FilterAdapter2 lists the group's BaseFilter children. Each row's selections
 * live in childAdapters under its position. They reach the child adapter through a Ref that
 * RemoteConfigLoader also holds. A row is drawn open only when its position equals
 * expandedPosition, and the first full bind opens row 0. updateTitle rewrites a group's header
 * from the chosen FilterChoice names.
 */
package app.filter.level

import air.ltm.Ireadarabic.R
import air.ltm.Ireadarabic.base.BaseActivity
import air.ltm.Ireadarabic.customViews.CustomTextView
import air.ltm.Ireadarabic.entities.models.filters.BaseFilter
import air.ltm.Ireadarabic.entities.models.filters.ClassLevel
import air.ltm.Ireadarabic.entities.models.filters.ClassRoom
import air.ltm.Ireadarabic.utilities.AppUtils
import android.util.SparseArray
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.assignment.ApiRequestWrapper
import app.assignment.BindingViewHolder
import app.assignment.LoadMoreAdapter
import app.books.ui.ClickDispatcher
import app.config.RemoteConfigLoader
import app.dispatch2.DispatchAdapter
import app.layout.ListItemFilterParentBinding
import app.layout.RootOnlyBinding
import java.util.Collections
import java.util.IdentityHashMap
import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt

class FilterAdapter(
    mContext: BaseActivity,
    list: ArrayList<FilterLevel2>?,
    val callback: DispatchAdapter?,
) : LoadMoreAdapter(mContext, list as ArrayList<Any?>?, "", FilterLevel2::class.java), View.OnClickListener {
    /**
     * Holds the binding from the most recent onCreateViewHolder call and is overwritten on each
     * call.
     */
    var binding: ListItemFilterParentBinding? = null
    /**
     * Stays true until a row with children is fully bound. While it is true, onCreateViewHolder
     * also forces expandedPosition to 0.
     */
    var firstBind: Boolean = true
    /**
     * -1 means no row is open. A row is shown open when its holder.position equals this value.
     */
    var expandedPosition: Int = -1
    /**
     * Maps each row position to its list of selected filters. An entry is created on first bind
     * and reused on later binds, so selections outlive view recycling.
     */
    val childAdapters = HashMap<Int, ArrayList<BaseFilter>>()
    private val checkList = SparseArray<HashSet<FilterChoice>>()
    private val identitySet: MutableSet<Any> = Collections.newSetFromMap(IdentityHashMap())
    /**
     * Replaces every group and redraws all rows. The childAdapters entries are still keyed by
     * position.
     */
    fun setFilterLevels(filterLevels: ArrayList<FilterLevel2>) {
        items = filterLevels as ArrayList<Any?>
        notifyDataSetChanged()
    }

    /**
     * Keeps only the choices whose type matches, joins their names with commas and writes the
     * result into the matching group's title. For example, choices named A and B give "A,B".
     */
    fun updateTitle(position: Int, type: String?, selectedList: ArrayList<FilterChoice>) {
        val filtered = ArrayList<FilterChoice>()
        for (lv in selectedList) {
            if (lv.getType() == type) {
                filtered.add(lv)
            }
        }
        val strings = ArrayList<String?>()
        for (lv in filtered) {
            strings.add(lv.name)
        }
        var title: String = strings.joinToString(",", "", "")
        var parent: FilterLevel2? = null
        val levelList = items
        if (levelList != null) {
            // Walks backwards from the end, so the last group with this type is the one renamed.
            val lvListCopy: ListIterator<*> = levelList.listIterator(levelList.size)
            while (lvListCopy.hasPrevious()) {
                val lv = lvListCopy.previous() as FilterLevel2
                if (lv.type == type) {
                    parent = lv
                    break
                }
            }
        }
        if (parent != null) {
            // For example, on a phone max is 45, so a 50-character title becomes its first 42
            // characters, trimmed, plus "...". A title of exactly 45 characters is cut too,
            // because the check is >=.
            var max = if (context.isTablet) 120 else 45
            if (title.length >= max) {
                max -= 3
                title = (title.substring(0, max).trim() + "...")
            }
            parent.title = title
        }
        // Redraws the given position even when no group matched. That position need not be the
        // renamed group's row.
        notifyItemChanged(position)
    }

    override fun getItemCount(): Int {
        return items!!.size
    }

    /**
     * While loading, the last position is type 0, the footer. Other rows take loadingType when
     * their group type is "STUDENT" and itemType otherwise. The !! throws if the chosen field is
     * null.
     */
    override fun getItemViewType(position: Int): Int {
        var itemType: String? = null
        if (loading) {
            if (items != null && position == items!!.size - 1) {
                return 0
            } else {
                if (items != null) itemType =
                    (items!![position] as FilterLevel2?)?.type

                return (if (itemType == "STUDENT") this.loadingType else this.itemType)!!
            }
        } else if (items != null) itemType = (items!![position] as FilterLevel2?)?.type
        return (if (itemType == "STUDENT") this.loadingType else this.itemType)!!
    }

    override fun onBindViewHolder(holder0: RecyclerView.ViewHolder, position: Int) {
        val holder: BindingViewHolder = holder0 as BindingViewHolder
        // Stored so that the open/closed checks here and in ExpandToggleListener can compare it
        // with expandedPosition.
        holder.position = position
        // Type 0 rows hold a RootOnlyBinding and have nothing to fill in.
        if (getItemViewType(holder.getAbsoluteAdapterPosition()) == 0) {
            return
        }
        if (items == null) {
            return
        }
        val item = items!![holder.getAbsoluteAdapterPosition()] as FilterLevel2?
        if (item == null) return
        val binding = holder.binding as ListItemFilterParentBinding
        val title = item.title
        // A non-empty title from updateTitle takes priority over the group's name.
        if (title != null && title.isNotEmpty()) {
            binding.labelText.text = title.toString()
        } else {
            binding.labelText.text = item.name
        }
        val levels = item.child

        // A group with no children is greyed out, disabled, collapsed and has its icon reset. The
        // method returns before any child adapter or click handler is attached.
        if (levels.isEmpty()) {
            binding.labelText.setTextColor(ContextCompat.getColor(context, R.color.textColorHint))
            AppUtils.setViewBackground(R.drawable.am_ripple_11, binding.contentLayout, context)
            binding.contentLayout.isEnabled = false
            binding.scrollView.visibility = View.GONE
            binding.icon.animate().cancel()
            binding.icon.rotation = 0f
            return
        } else {
            binding.labelText.setTextColor(ContextCompat.getColor(context, R.color.textColorPrimary))
            AppUtils.setViewBackground(R.drawable.am_ripple_13, binding.contentLayout, context)
            binding.contentLayout.isEnabled = true
        }

        // Created only once per position, so a row rebound later keeps its earlier selections.
        if (!childAdapters.containsKey(position)) {
            childAdapters[position] = ArrayList()
        }

        // Shared with the child adapter's selection callback
        val selectList = Ref.ObjectRef<ArrayList<BaseFilter>>()
        // This is the same list object stored in childAdapters, so changes made through the
        // callback show up in the map.
        selectList.element = childAdapters[position]!!
        val gridLayoutManager = GridLayoutManager(context, 6)
        val linearLayoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        val params = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )

        val type = item.type
        // Groups of type "level" use a 6-column grid with 10dp side margins. All other groups use
        // a vertical list with a dp_6 start margin and no end margin.
        val level = type == "level"
        if (level) {
            binding.listView.setLayoutManager(gridLayoutManager)
            val sMargin =
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    10f,
                    context.resources.displayMetrics
                )
                    .toInt()
            params.setMargins(sMargin, 0, sMargin, 0)
        } else {
            val sMargin = context.resources.getDimension(R.dimen.dp_6)
            params.setMarginEnd(0f.roundToInt())
            params.setMarginStart(sMargin.roundToInt())
            binding.listView.setLayoutManager(linearLayoutManager)
        }
        binding.listView.setLayoutParams(params)

        // The Ref is new on every bind, so a new FilterAdapter2 is built each time. The Ref is
        // handed to RemoteConfigLoader while the constructor runs, and the adapter is stored in it
        // afterwards.
        val adapterRef = Ref.ObjectRef<FilterAdapter2>()
        if (adapterRef.element == null) {
            adapterRef.element = FilterAdapter2(
                context as BaseActivity,
                ArrayList<BaseFilter>(),
                level,
                item.isSelectable,
                type,
                RemoteConfigLoader(selectList, item, this, adapterRef)
            )
        }
        val adapter = adapterRef.element

        // Flattens the children. An expanded ClassRoom under lockSelection is followed by its
        // childList entries, and every other child appears alone. For example, an expanded
        // ClassRoom with two class levels adds three entries.
        val temp = ArrayList<BaseFilter>()
        for (f in levels) {
            val data: List<BaseFilter>

            if (f is ClassRoom) {
                if (f.isExpanded) {
                    if (adapter.lockSelection) data =
                        listOf<BaseFilter>(f) + (f.childList as MutableList<ClassLevel>)
                    else data = listOf<BaseFilter>(f)
                } else data = listOf<BaseFilter>(f)
            } else data = listOf<BaseFilter>(f)
            temp.addAll(data)
        }
        adapter.filters = temp
        levels.size
        adapter.notifyDataSetChanged()

        // Handed over after the filters are set, and it is the same list held in childAdapters for
        // this position.
        adapter.selectedFilters = selectList.element
        adapter.notifyDataSetChanged()

        binding.listView.setAdapter(adapter)
        // The rotate-up animation is used for an expanded item and rotate-down otherwise. Its end
        // triggers ExpandToggleListener variant 0, which applies the same open/closed rule as
        // below.
        val expandAnim = AnimationUtils.loadAnimation(
            context,
            if (item.isExpanded) R.anim.anim_rotate_up else R.anim.anim_rotate_bottom
        )
        // After the first bind, visibility follows expandedPosition. For example, with
        // expandedPosition 2, row 2 shows its list with the icon at 180 degrees and every other
        // row hides it with the icon at 0.
        if (!firstBind) {
            var vis: Int
            var icon: Float
            if (expandedPosition == holder.position) {
                vis = View.VISIBLE
                icon = 180f
            } else {
                vis = View.GONE
                icon = 0f
            }
            binding.scrollView.visibility = vis
            binding.icon.animate().rotation(icon).setDuration(500).start()
        } else {
            // On the first bind, position 0 is marked open and this item is flagged expanded and
            // shown, whatever its own position. The icon is not rotated here.
            expandedPosition = 0
            item.isExpanded = true
            binding.scrollView.visibility = View.VISIBLE
            firstBind = false
        }
        expandAnim.setDuration(500)
        expandAnim.setAnimationListener(ExpandToggleListener(this, holder, 0))
        // Header taps go to ClickDispatcher with mode 1.
        binding.contentLayout.setOnClickListener(
            ClickDispatcher(
                this,
                holder,
                item,
                1
            )
        )
    }

    override fun onClick(v: View) {}

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Rows created before the first full bind treat row 0 as the open one.
        if (firstBind) expandedPosition = 0
        // View type 0 gets the loading footer layout.
        if (viewType == 0) return ApiRequestWrapper(
            RootOnlyBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
        // Each required view is looked up in turn, and id tracks the current lookup so the
        // exception can name the first view that is absent.
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.list_item_filter_parent, parent, false)
        var id = R.id.icon
        val icon = view.findViewById<ImageView>(id)
        if (icon != null) {
            id = R.id.list_container
            val container = view.findViewById<NestedScrollView>(id)
            if (container != null) {
                id = R.id.list_view
                val listView = view.findViewById<RecyclerView>(id)
                if (listView != null) {
                    id = R.id.text_label
                    val textLabel = view.findViewById<CustomTextView>(id)
                    if (textLabel != null) {
                        id = R.id.content_layout
                        val contentLayout = view.findViewById<LinearLayout>(id)
                        if (contentLayout != null) {
                            // The binding field is replaced for every holder created, and the same
                            // binding is wrapped and returned.
                            binding = ListItemFilterParentBinding(
                                view as carbon.widget.LinearLayout,
                                icon,
                                container,
                                listView,
                                textLabel,
                                contentLayout
                            )
                            return ApiRequestWrapper(
                                binding!!
                            )
                        }
                    }
                }
            }
        }
        // Reached whenever any lookup returns null. The message uses the resource name of the
        // missing id.
        val missingId: String = view.getResources().getResourceName(id)
        throw NullPointerException("Missing required view with ID: $missingId")
    }
}
