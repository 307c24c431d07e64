/*
 * Supplies ViewPager2 pages and tab views for a tabbed leaderboard screen. The page count comes
 * from tabs, and each page is a fresh instance of the fragment at the same index in fragments, so
 * both lists must line up. Item ids are the template fragments' hash codes, which lets
 * containsItem recognise pages that still belong to the adapter. createTabView builds a tab's
 * title view, with colours set by variant.
 */
package app.adapters

import air.ltm.Ireadarabic.R
import air.ltm.Ireadarabic.base.BaseActivity
import air.ltm.Ireadarabic.customViews.CustomTextView
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import java.util.ArrayList

/**
 * Pages are new instances of the supplied fragments, with their arguments, paired by index with tabs. Variant 0 draws
 * tabSelectedTextColor text on secondaryColor. Any other variant draws secondaryColor text on
 * primaryColor.
 */
class LeaderboardTabsAdapter(fragmentManager: FragmentManager, val context: BaseActivity, val tabs: ArrayList<String>, val fragments: ArrayList<Fragment>, lifecycle: Lifecycle, val variant: Int) : FragmentStateAdapter(fragmentManager , lifecycle) {

    fun createTabView(position: Int): View {
        when (variant) {
            0-> {
                val mContext = context
                val tab = LayoutInflater.from(mContext).inflate(R.layout.custom_activity_tab, null)
                // A negative position returns the inflated tab with no title, colour or font
                // applied.
                if (position < 0) return tab
                val tv = tab.findViewById<View>(R.id.tab_title) as CustomTextView
                tv.text = tabs[position]
                tv.setTextColor(ContextCompat.getColor(mContext, R.color.tabSelectedTextColor))
                tv.setBackgroundColor(ContextCompat.getColor(mContext, R.color.secondaryColor))
                // The font is loaded from assets again on every call.
                val face = Typeface.createFromAsset(mContext.assets, "fonts/avenir_heavy.ttf")
                tv.typeface = face
                return tab
            }
            else -> {
                val mContext = context
                val tab = LayoutInflater.from(mContext).inflate(R.layout.custom_activity_tab, null)
                if (position < 0) return tab
                val tv = tab.findViewById<View>(R.id.tab_title) as CustomTextView
                tv.text = tabs[position]
                tv.setTextColor(ContextCompat.getColor(mContext, R.color.secondaryColor))
                tv.setBackgroundColor(ContextCompat.getColor(mContext, R.color.primaryColor))
                val face = Typeface.createFromAsset(mContext.assets, "fonts/avenir_heavy.ttf")
                tv.typeface = face
                return tab
            }
        }


    }

    override fun containsItem(itemId: Long): Boolean {
        when (variant) {
            0 -> {
                for (f in fragments) {
                    // Either variant reports true only for the id of a supplied template fragment,
                    // matching what getItemId hands out.
                    if(f.hashCode().toLong() == itemId) return true
                }
            }
            else -> {
                for (f in fragments) {
                    if(f.hashCode().toLong() == itemId) return true
                }
            }
        }

        return false
    }

    override fun createFragment(position: Int): Fragment {
        // Reflection needs a public no-argument constructor on each fragment class; the new page
        // reuses the template's arguments.
        return fragments[position].let { it.javaClass.getDeclaredConstructor().newInstance().apply { arguments = it.arguments } }
    }

    override fun getItemCount(): Int {
        // The count follows tabs, so fragments needs at least as many entries, or createFragment
        // and getItemId go out of bounds.
        return tabs.size
    }

    override fun getItemId(position: Int): Long {
        // The template's hash code stays fixed while that template sits at this index, so the page
        // keeps its id across refreshes.
        return fragments[position].hashCode().toLong()
    }
}
