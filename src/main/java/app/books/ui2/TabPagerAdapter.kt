/*
 * Builds a tab pager of inquirer lists: the first page shows received items and every later page
 * shows sent items, each an InquirersFragment told its kind through a "type" argument.
 * createTabView builds the matching header views from the same titles.
 */
package app.books.ui2

import air.ltm.Ireadarabic.R
import air.ltm.Ireadarabic.customViews.CustomTextView
import analytics.AnalyticsEvents
import app.ui.InquirersFragment
import app.ui.InquirersTypeConst
import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat.getColor
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.fragment.app.FragmentPagerAdapter
import java.util.ArrayList

/**
 * Titles and the page count both come from titles, so the order of titles decides which title sits
 * over which page.
 */
class TabPagerAdapter(fm: FragmentManager, val context: Context, val titles: List<CharSequence>) : FragmentPagerAdapter(fm) {
    override fun getPageTitle(position: Int): CharSequence {
        return titles[position]
    }

    override fun getCount(): Int {
        return titles.size
    }

    override fun getItem(position: Int): Fragment {
        return if (position == 0) {
            // The enum name lowercased gives "received", the value passed under the "type" key.
            val tab = InquirersTypeConst.RECEIVED.name.lowercase()
            val fragment = InquirersFragment()
            val bundle = Bundle()
            bundle.putString("type", tab)
            fragment.arguments = bundle
            fragment
        } else {
            // Tracked when this method builds a page other than the first, not on each swipe;
            // FragmentPagerAdapter calls getItem only for a position whose fragment it does not
            // already hold.
            AnalyticsEvents.mixpanel.track(
                AnalyticsEvents.eventPrefix + "Help_Sent_Clicked")
            // Example: with three titles, positions 1 and 2 both get a "sent" page.
            val tab = InquirersTypeConst.SENT.name.lowercase()
            val fragment = InquirersFragment()
            val bundle = Bundle()
            bundle.putString("type", tab)
            fragment.arguments = bundle
            fragment
        }
    }

    fun createTabView(index: Int): View {
        val v =
                LayoutInflater.from(context).inflate(R.layout.custom_tab, null)
        // A negative index returns the bare layout, without title, colors or font.
        if (index < 0) return v

        val tab = v.findViewById<CustomTextView>(R.id.tv_tab)
        tab.text = titles[index]
        tab.setTextColor(getColor(context, R.color.main_font_color))

        tab.setBackgroundColor(getColor(context, R.color.white))

        tab.typeface = Typeface.createFromAsset(context.assets, "fonts/avenir_heavy.ttf")

        return v
    }
}
