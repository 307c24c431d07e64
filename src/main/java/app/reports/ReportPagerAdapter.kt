/*
 * Feeds a report view pager with its pages and builds the custom tab views for them. The titles
 * list sets the page count and the tab texts, so titles and context must be assigned before the
 * pager or tabs ask for anything. startDate and endDate are passed only to the first page, when it
 * is created.
 */
package app.reports

import air.ltm.Ireadarabic.R
import air.ltm.Ireadarabic.base.BaseActivity
import air.ltm.Ireadarabic.customViews.CustomTextView
import air.ltm.Ireadarabic.utilities.AppUtils
import app.clicklisteners.AppUtils.Companion.setViewMargins
import app.ui.BlankFragment
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.core.content.ContextCompat
import java.util.ArrayList

class ReportPagerAdapter (fm: FragmentManager):FragmentStatePagerAdapter(fm){
    lateinit var titles:ArrayList<String>
    lateinit var context:BaseActivity
    var startDate:Long = 0
    var endDate:Long = 0

    /**
     * Positions 0 to 2 map to fixed pages; any other position, reachable when titles has more than
     * three entries, gets a BlankFragment.
     */
    override fun getItem(position: Int): Fragment {
        when(position){
            0->{
                val fragment = StudentStatisticsFragment()
                val bundle = Bundle()
                // The range goes in as millisecond longs; the statistics page divides them by 1000
                // before sending them as seconds.
                bundle.putLong("startDate",startDate)
                bundle.putLong("endDate",endDate)
                fragment.arguments = bundle
                return fragment
            }
            1->{
                return StudentReportStatisticsFragment()
            }
            2->{
                val fragment = StudentLeaderboardFragment()
                val args = Bundle()
                fragment.arguments = args
                return fragment
            }
        }
        return BlankFragment()
    }

    override fun getItemPosition(`object`: Any): Int {
        return super.getItemPosition(`object`)
    }

    override fun getCount(): Int {
        return titles.size
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return titles[position]
    }

    fun createTabView(pos:Int):View{
        val activity = context
        val tabView = LayoutInflater.from(activity).inflate(R.layout.tab_view_layout, null)
        // A negative position yields the bare inflated layout with no title set.
        if (pos < 0) return tabView!!
        val titleView = tabView.findViewById<View?>(R.id.tab_title) as CustomTextView
        titleView.text = titles[pos]
        titleView.setTextColor(ContextCompat.getColor(activity,R.color.graytextColor))
        titleView.setBackgroundColor(ContextCompat.getColor(activity, R.color.backgroundColor))
        // Edge margins apply only when there are three or more tabs.
        if (titles.size > 2) styleTab(pos, titleView)
        return tabView
    }

    /** The view of a tab that is not selected; the selected one gets createTabView. */
    fun getTabView(pos: Int): View = createTabView(pos)

    private fun styleTab(position: Int, tab: CustomTextView) {
        val activity = context
        // On phones the first tab gets a 16 start margin and the last tab a 16 end margin, so with
        // three titles position 1 gets neither; isRtl decides which side counts as start.
        if (!AppUtils.isTablet(activity)) {
            if (position == 0) tab.setViewMargins(activity.isRtl,start = 16f)
            else if (position == titles.size - 1) tab.setViewMargins(activity.isRtl,end = 16f)
        }
    }

    /**
     * Returning null keeps the adapter's page state out of the saved instance state.
     */
    override fun saveState(): Parcelable? {
        return null
    }
}
