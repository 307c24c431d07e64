/*
 * Supplies the pages and tab header views for one ViewPager2, and the kind number picks the
 * screen: 0 rewards, 1 Draletro, 2 levels, 3 assignments, 4 activities, and any other value
 * notifications. The tabs list drives both the page count and the titles, so each entry must hold
 * the type its kind reads: a PrizeEventType for kind 0, and a String wherever a title is read
 * otherwise. createFragment builds a new fragment per position and passes its settings only
 * through the arguments bundle. createTabView builds the matching header per kind and, on phones,
 * adds an outer margin to the first and last tab through the applyEdgeCorners helpers. getTabView
 * is a separate header builder that ignores the kind.
 */
package app.dispatch

import air.ltm.Ireadarabic.R
import air.ltm.Ireadarabic.base.BaseActivity
import air.ltm.Ireadarabic.customViews.CustomTextView
import air.ltm.Ireadarabic.entities.models.filters.BaseFilterClass
import air.ltm.Ireadarabic.entities.models.prize.PrizeEventType
import air.ltm.Ireadarabic.utilities.AppUtils as DeviceUtils
import androidx.core.content.ContextCompat
import app.assignment.AssignmentListFragment
import app.books.ui.LevelListFragment
import app.books.ui2.BookListFragment
import app.clicklisteners.AppUtils
import app.notifications.NotificationListFragment
import app.draletro.DraletroFragment
import app.draletro.DraletroFragment2
import app.studentactivity.ActivityProgressType
import app.studentactivity.StudentActivitiesFragment2
import app.ui.video.VideoListFragment
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * host supplies the context for inflating, the resources, the font assets, the tablet check and
 * the isRtl flag. tabs is read only by index, so its order decides which title and page each
 * position gets.
 */
class TabPagerAdapter(
    fm: FragmentManager,
    val host: BaseActivity,
    val tabs: ArrayList<Any>,
    lifecycle: Lifecycle,
    private val kind: Int = KIND_NOTIFICATION
) : FragmentStateAdapter(fm, lifecycle) {

    private companion object {
        /**
         * The default kind is 5. It is not in 0 to 4, so it falls into the else branches of both
         * createFragment and createTabView, as does any other unlisted number.
         */
        const val KIND_NOTIFICATION = 5
    }

    /**
     * There is one page per tabs entry, even for kinds 1, 2 and 4, whose fragments never read the
     * entry itself.
     */
    override fun getItemCount(): Int = tabs.size

    /**
     * FragmentStateAdapter calls this whenever a page must be built. Settings go into arguments so
     * that a fragment restored by the FragmentManager after recreation gets them back.
     */
    override fun createFragment(position: Int): Fragment {
        return when (kind) {
            0 -> { // AllRewardsFragment
                val fragment = AllRewardsFragment()
                // Each rewards page filters by its own event type id under the key type. The cast
                // throws if the entry is not a PrizeEventType.
                val type = (tabs[position] as PrizeEventType).event_type_id
                fragment.arguments = bundleOf("type" to type)
                fragment
            }

            1 -> { // DRALETRO
                // Only the first page differs. Every later position gets a DraletroFragment.
                if (position == 0) DraletroFragment2() else DraletroFragment()
            }

            2 -> { // LEVELS
                // Pages are fixed by position and the tab titles are unused. Position 0 gets a
                // LevelListFragment with empty params, 1 gets a video list with an empty
                // BaseFilterClass titled from the video string, and every position from 2 on gets
                // the same book list.
                when (position) {
                    0 -> LevelListFragment().apply {
                        arguments = Bundle().apply {
                            putString("param1", "")
                            putString("param2", "")
                        }
                    }
                    1 -> VideoListFragment.newFilterInstance(BaseFilterClass(), host.getString(R.string.video))
                    else -> BookListFragment.newDraletroCategoryInstance("", "")
                }
            }

            3 -> { // ASSIGNMENT
                // All three pages use AssignmentListFragment and differ only by STATUS and
                // IS_COMPLETED. Position 0 gives active and not_done, 1 gives active and done, and
                // 2 or higher gives archive and not_done.
                when (position) {
                    0 -> AssignmentListFragment().apply {
                        val title = tabs[position] as String; val args = Bundle()
                        args.putString("TITLE", title)
                        args.putString("STATUS", "active")
                        args.putString("IS_COMPLETED", "not_done")
                        arguments = args
                    }
                    1 -> AssignmentListFragment().apply {
                        val title = tabs[position] as String; val args = Bundle()
                        args.putString("TITLE", title)
                        args.putString("STATUS", "active")
                        args.putString("IS_COMPLETED", "done")
                        arguments = args
                    }
                    else -> AssignmentListFragment().apply {
                        val title = tabs[position] as String; val args = Bundle()
                        args.putString("TITLE", title)
                        args.putString("STATUS", "archive")
                        args.putString("IS_COMPLETED", "not_done")
                        arguments = args
                    }
                }
            }

            4 -> { // ACTIVITIES
                // Positions map in order to READ, LISTEN, QUIZ, RECORD and WRITE, and position 5
                // or higher falls back to READ, so a sixth tab repeats the first page's type. Only
                // the enum name is passed, for example QUIZ for position 2.
                val type = when (position) {
                    0 -> ActivityProgressType.READ
                    1 -> ActivityProgressType.LISTEN
                    2 -> ActivityProgressType.QUIZ
                    3 -> ActivityProgressType.RECORD
                    4 -> ActivityProgressType.WRITE
                    else -> ActivityProgressType.READ
                }.name
                StudentActivitiesFragment2().apply { arguments = Bundle().apply { putString("type", type) } }
            }

            else -> { // NOTIFICATIONS
                // Both notification branches ask for active messages from teacher and system. Only
                // isNotificationColored differs: it is empty at position 0 and unread at every
                // later position.
                if (position == 0) {
                    NotificationListFragment().apply {
                        val title = tabs[position] as String; val args = Bundle()
                        args.putString("TITLE", title)
                        args.putString("messageTeacherStatus", "active")
                        args.putString("messageFrom", "teacher,system")
                        args.putString("isReadByStudent", "")
                        args.putString("isNotificationColored", "")
                        arguments = args
                    }
                } else {
                    NotificationListFragment().apply {
                        val title = tabs[position] as String; val args = Bundle()
                        args.putString("TITLE", title)
                        args.putString("messageTeacherStatus", "active")
                        args.putString("messageFrom", "teacher,system")
                        args.putString("isReadByStudent", "")
                        args.putString("isNotificationColored", "unread")
                        arguments = args
                    }
                }
            }
        }
    }

    // Outside tablets, gives the first and last tab a 12f edge spacing
    fun applyEdgeCorners12(pos: Int, tv: CustomTextView) {
        if (DeviceUtils.isTablet(host)) return
        // last is computed on each call. With one tab, position 0 matches the first branch and
        // when stops there, so that tab gets only the left value. With an empty list last is -1,
        // which createTabView never passes because it returns before this for negative positions.
        val last = tabs.size - 1
        when (pos) {
            0 -> AppUtils.setViewMarginsWithDefaults(tv, host.isRtl, l = 12f)
            last -> AppUtils.setViewMarginsWithDefaults(tv, host.isRtl, r = 12f)
        }
    }

    // Outside tablets, gives the first and last tab a 16f edge spacing
    fun applyEdgeCorners16(pos: Int, tv: CustomTextView) {
        if (DeviceUtils.isTablet(host)) return
        val last = tabs.size - 1
        when (pos) {
            0 -> AppUtils.setViewMarginsWithDefaults(tv, host.isRtl, l = 16f)
            last -> AppUtils.setViewMarginsWithDefaults(tv, host.isRtl, r = 16f)
        }
    }

    // Outside tablets, gives the first and last tab a 16f edge spacing
    fun applyEdgeCornersPill(pos: Int, tv: CustomTextView) {
        // This sets the same values as applyEdgeCorners16, and it is the variant createTabView
        // calls for kind 4.
        if (DeviceUtils.isTablet(host)) return
        val last = tabs.size - 1
        when (pos) {
            0 -> AppUtils.setViewMarginsWithDefaults(tv, host.isRtl, l = 16f)
            last -> AppUtils.setViewMarginsWithDefaults(tv, host.isRtl, r = 16f)
        }
    }

    /**
     * The plain view of an unselected tab: its title in the light font. createTabView gives the
     * selected one.
     */
    fun getTabView(position: Int): View {
        // The view is inflated with no parent, so the caller must attach it. The cast needs a
        // String entry, so this fails for kind 0, whose entries are PrizeEventType.
        val view = LayoutInflater.from(host).inflate(R.layout.custom_tab_title, null)
        val tabText = view.findViewById<CustomTextView>(R.id.tab_title_text)
        tabText.text = tabs[position] as String
        tabText.setTextColor(ContextCompat.getColor(host, R.color.text_dark))
        tabText.setBackgroundColor(ContextCompat.getColor(host, R.color.tab_selected_background))
        tabText.typeface = Typeface.createFromAsset(host.assets, "fonts/avenir_light.ttf")
        return view
    }

    /**
     * Each branch inflates its layout and returns it without a title when the position is
     * negative, so tabs is never indexed with it. Kinds 0, 2 and 4 each call one applyEdgeCorners
     * helper, while kinds 1, 3 and every other value get no edge margins.
     */
    fun createTabView(position: Int): View {
        return when (kind) {
            0 -> {
                val view = LayoutInflater.from(host).inflate(R.layout.item_tab_rewards, null)
                if (position < 0) return view
                val mainStreamView = view.findViewById<CustomTextView>(R.id.txt_tab_title)
                // The params object is changed in place and then assigned back, because assigning
                // layoutParams requests a new layout so that the fixed prize_cat_height takes
                // effect.
                mainStreamView.layoutParams = mainStreamView.layoutParams.apply {
                    height = host.resources.getDimensionPixelSize(R.dimen.prize_cat_height)
                }
                mainStreamView.setCornerRadius(host.resources.getDimensionPixelSize(R.dimen.prize_cat_corner).toFloat())
                // Kind 0 titles come from the PrizeEventType's title, the same entry whose
                // event_type_id its page filters by.
                mainStreamView.text = (tabs[position] as PrizeEventType).title
                mainStreamView.setTextColor(ContextCompat.getColor(host, R.color.tab_back_color))
                mainStreamView.setBackgroundColor(ContextCompat.getColor(host, R.color.main_stream_back_color))
                // Only kind 0 sets a stroke width. Kind 2 sets a stroke colour and keeps whatever
                // width the layout gives.
                mainStreamView.strokeWidth = 1f
                mainStreamView.setStroke(ContextCompat.getColor(host, R.color.main_stream_back_color))
                mainStreamView.typeface = Typeface.createFromAsset(host.assets, "fonts/avenir_heavy.ttf")
                applyEdgeCorners12(position, mainStreamView)
                view
            }

            1 -> {
                val view = LayoutInflater.from(host).inflate(R.layout.item_tab_rewards, null)
                if (position < 0) return view
                val mainStreamView = view.findViewById<CustomTextView>(R.id.txt_tab_title)
                mainStreamView.text = tabs[position] as String
                mainStreamView.setTextColor(ContextCompat.getColor(host, R.color.tab_back_color))
                mainStreamView.setBackgroundColor(ContextCompat.getColor(host, R.color.main_stream_back_color))
                mainStreamView.typeface = Typeface.createFromAsset(host.assets, "fonts/avenir_heavy.ttf")
                view
            }

            2 -> {
                // Kind 2 has its own layout but still looks the text up by txt_tab_title, so that
                // layout must define the same id.
                val view = LayoutInflater.from(host).inflate(R.layout.tab_items_lobrary, null)
                if (position < 0) return view
                val mainStreamView = view.findViewById<CustomTextView>(R.id.txt_tab_title)
                mainStreamView.text = tabs[position] as String
                mainStreamView.setTextColor(ContextCompat.getColor(host, R.color.tab_back_color))
                mainStreamView.setBackgroundColor(ContextCompat.getColor(host, R.color.main_stream_back_color))
                mainStreamView.setStroke(ContextCompat.getColor(host, R.color.main_stream_back_color))
                mainStreamView.typeface = Typeface.createFromAsset(host.assets, "fonts/avenir_heavy.ttf")
                applyEdgeCorners16(position, mainStreamView)
                view
            }

            3 -> {
                val view = LayoutInflater.from(host).inflate(R.layout.item_tab_rewards, null)
                if (position < 0) return view
                val mainStreamView = view.findViewById<CustomTextView>(R.id.txt_tab_title)
                mainStreamView.text = tabs[position] as String
                mainStreamView.setTextColor(ContextCompat.getColor(host, R.color.tab_back_color))
                mainStreamView.setBackgroundColor(ContextCompat.getColor(host, R.color.main_stream_back_color))
                mainStreamView.typeface = Typeface.createFromAsset(host.assets, "fonts/avenir_heavy.ttf")
                view
            }

            4 -> {
                val view = LayoutInflater.from(host).inflate(R.layout.item_tab_rewards, null)
                if (position < 0) return view
                val mainStreamView = view.findViewById<CustomTextView>(R.id.txt_tab_title)
                mainStreamView.text = tabs[position] as String
                mainStreamView.setTextColor(ContextCompat.getColor(host, R.color.tab_back_color))
                mainStreamView.setBackgroundColor(ContextCompat.getColor(host, R.color.main_stream_back_color))
                mainStreamView.typeface = Typeface.createFromAsset(host.assets, "fonts/avenir_heavy.ttf")
                applyEdgeCornersPill(position, mainStreamView)
                view
            }

            else -> {
                // This covers kind 5 and any unlisted kind, and its styling matches kinds 1 and 3,
                // with no edge margins.
                val view = LayoutInflater.from(host).inflate(R.layout.item_tab_rewards, null)
                if (position < 0) return view
                val mainStreamView = view.findViewById<CustomTextView>(R.id.txt_tab_title)
                mainStreamView.text = tabs[position] as String
                mainStreamView.setTextColor(ContextCompat.getColor(host, R.color.tab_back_color))
                mainStreamView.setBackgroundColor(ContextCompat.getColor(host, R.color.main_stream_back_color))
                mainStreamView.typeface = Typeface.createFromAsset(host.assets, "fonts/avenir_heavy.ttf")
                view
            }
        }
    }

}
