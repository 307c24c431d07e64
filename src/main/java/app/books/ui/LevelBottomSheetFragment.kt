/*
 * Presents the levels as a grid bottom sheet with a title, a confirm button and a close icon.
 * Tapping a tile updates the adapter's selectedPosition and, through the callback, selectedPos.
 * The button applies the chosen level to the OpenLibSubItem in host.secondary: it either posts a
 * sticky event to a visible BookListFragment or opens a new one, and then dismisses the sheet.
 * Dismissal looks the sheet up by TAG, so the sheet must have been shown under that tag.
 */
package app.books.ui

import air.ltm.Ireadarabic.R
import air.ltm.Ireadarabic.base.BaseActivity
import androidx.core.content.ContextCompat
import app.layout.ButtonListBinding
import air.ltm.Ireadarabic.entities.models.books.OpenLibSubItem
import air.ltm.Ireadarabic.entities.models.searchModels.ByLevel
import air.ltm.Ireadarabic.utilities.AppUtils
import analytics.AnalyticsEvents
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.GridLayoutManager
import app.books.ui2.BookListFragment
import app.callbacks.DispatchingCallback
import com.andrefrsousa.superbottomsheet.SuperBottomSheetFragment
import org.greenrobot.eventbus.EventBus
import logging.DebugLog

class LevelBottomSheetFragment(
    context: BaseActivity,
    title: String?,
    selectedPos: Int,
    callback: DispatchingCallback,
    levels: ArrayList<ByLevel>
) : SuperBottomSheetFragment(), View.OnClickListener {
    private val  context = context
    private val  title = title
    /**
     * Starts at the caller's value and is overwritten by each tile tap; onClick compares it with
     * subItem.selectedPos.
     */
    private var  selectedPos = selectedPos

    /**
     * Non-null only between onCreateView and onDestroyView; onClick and onViewCreated dereference
     * it with !!.
     */
    private var binding: ButtonListBinding? = null
    /**
     * primary must be an OpenLibraryCategoryFragment and secondary an OpenLibSubItem, because onClick casts both.
     */
    private val host = callback
    /**
     * Assigned in onViewCreated; a button tap before that would throw.
     */
    private lateinit var adapter: LevelAdapter
    private val  levels = levels

    override fun getExpandedHeight(): Int {
        // -2 is the value of ViewGroup.LayoutParams.WRAP_CONTENT, so the sheet takes the height of
        // its content.
        return -2
    }

    override fun isSheetAlwaysExpanded(): Boolean {
        return true
    }

    override fun getDim(): Float {
        return requireContext().resources.getDimension(R.dimen.level_sheet_width)
    }

    override fun getCornerRadius(): Float {
        return requireContext().resources.getDimension(R.dimen.level_sheet_height)
    }

    override fun  onCreateView( inflater: LayoutInflater,  container: ViewGroup?,  savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val binding = ButtonListBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun  onViewCreated( view: View, savedInstanceState: Bundle?) {
        val context = this.context
        // Tablets get 5 columns and other devices 4, so 10 levels fill 2 rows on a tablet and 3
        // rows on a phone.
        val spanCount = if (AppUtils.isTablet(context)) 5 else 4
        val layoutManager = GridLayoutManager(requireContext(), spanCount)
        binding!!.list.setLayoutManager(layoutManager)
        adapter = LevelAdapter(context, levels, object : DatePickerConfig {
            override fun setLevelSelection(level: ByLevel, position: Int) {
                // Only selectedPos is stored here; the adapter's selectedPosition has already been
                // moved by LevelClickListener.
                selectedPos = position
            }
        })
        // Preselects the tile the caller passed in before the adapter is attached to the list.
        adapter.selectedPosition = selectedPos
        adapter.notifyDataSetChanged()
        binding!!.label.text = this.title
        binding!!.list.setAdapter(adapter)
        val activeColor: Int = ContextCompat.getColor(context, R.color.dropDownText)
        binding!!.button.setBackgroundColor(activeColor)
        binding!!.button.isEnabled = true
        // Converts dp to pixels for the current density, e.g. 17dp at density 2.0 gives 34px.
        val topMargin =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 17f, context.resources.displayMetrics).toInt()
        val horizontalMargin =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20f, context.resources.displayMetrics).toInt()
        val params: ViewGroup.MarginLayoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        params.setMargins(horizontalMargin, topMargin, horizontalMargin, 0)
        binding!!.list.setLayoutParams(params)
        binding!!.button.setOnClickListener(this)
        binding!!.icon.setOnClickListener(this)
    }

    override fun  onClick( view: View?) {
        if (view == binding!!.icon) {
            DebugLog.log()
            // The sheet is found by TAG rather than through this, so the cast fails if nothing was
            // shown under that tag.
            val dialogFragment = context.supportFragmentManager.findFragmentByTag(TAG)
            (dialogFragment as SuperBottomSheetFragment).dismiss()
        } else if (view == binding!!.button) {
            var selectedLevel: ByLevel? = null
            if (adapter.items != null) {
                // The level object comes from the adapter's selection, while levelPos comes from
                // selectedPos; both are set by the same tap.
                selectedLevel = adapter.items!![adapter.selectedPosition]  as ByLevel?
            }
            val levelPos: Int = selectedPos
            val item: OpenLibraryCategoryFragment = host.primary as OpenLibraryCategoryFragment
            val subItem: OpenLibSubItem = host.secondary as OpenLibSubItem
            // The level is applied when the selection changed or the stored position is 0. For
            // example, stored 2 with 2 picked does nothing, and stored 0 with 0 picked applies
            // again.
            if (selectedLevel != null && (levelPos != subItem.selectedPos || subItem.selectedPos == 0)) {
                subItem.selectedPos = levelPos
                val title =
                    item.getString(R.string.level_prefix) + " (" + selectedLevel.level_name + ")"
                val levelId = selectedLevel.level_id
                val levelName = selectedLevel.level_name
                AnalyticsEvents.trackOpenLibrarySubCategoryClicked(levelId, levelName)
                try {
                    if (!item.mContext.isFinishing() ||
                        item.isAdded()
                    ) {
                        val dialogFragment =
                            item.mContext.getSupportFragmentManager()
                                .findFragmentByTag(TAG)!!
                        (dialogFragment as SuperBottomSheetFragment).dismiss()
                        // The tag "BooksFragment" plus the key must match the tag used in
                        // replaceFragment below, or a visible list is never found.
                        val bookListFragment =
                            item.mContext.getSupportFragmentManager()
                                .findFragmentByTag("BooksFragment" + subItem.key) as BookListFragment?
                        if (bookListFragment != null && bookListFragment.isVisible()) {
                            // A sticky post stays available to subscribers that register after the
                            // event is sent.
                            EventBus.getDefault()
                                .postSticky(LibraryEventBusObject(title, levelId, subItem))
                        } else {
                            val booksFragment = BookListFragment.newOpenLibraryInstance(title, subItem, levelId)
                            ((item).mContext)
                                .replaceFragment(
                                    booksFragment, "BooksFragment" + subItem.key
                                )
                            (item).mContext
                                .setToolbarBackBtnFragment(true)
                        }
                    }
                } catch (e: IllegalStateException) {
                    e.printStackTrace()
                }
            }
            // Runs whether or not the level was applied, so every button tap closes the sheet.
            DebugLog.log()
            val dialogFragment =
                context.getSupportFragmentManager()
                    .findFragmentByTag(TAG) as SuperBottomSheetFragment
            dialogFragment.dismiss()
        }
    }

    companion object {
        /**
         * Used for every lookup of this sheet in the activity's fragment manager.
         */
        private val TAG: String = "LibraryLevelBottomSheetFragment"
    }
}
