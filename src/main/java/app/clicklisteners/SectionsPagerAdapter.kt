/*
 * Feeds a ViewPager2 with one page per tab title. Page 0 gets bookRequest, page 1 gets
 * videoRequest, and every later page gets gamesRequest. Each page is a new
 * SearchFilterResultFragment with its request stored under "param1", which LazyValueSupplier mode
 * 4 reads back. createTabView builds a styled custom tab view whose layout depends on mode.
 */
package app.clicklisteners

import air.ltm.Ireadarabic.R
import air.ltm.Ireadarabic.customViews.CustomTextView
import air.ltm.Ireadarabic.entities.models.searchGeneral.filter.SearchRequestBody
import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.search.SearchFilterResultFragment

/**
 * fm and lifecycle are force-unwrapped, so passing null throws at construction.
 */
class SectionsPagerAdapter(val context: Context, fm: FragmentManager?, lifecycle: Lifecycle?, val tabs: ArrayList<String>, val bookRequest: SearchRequestBody,
                           val videoRequest: SearchRequestBody, val gamesRequest: SearchRequestBody, val mode: Int) : FragmentStateAdapter(fm!!, lifecycle!!) {

    /**
     * Mode 0 inflates search_tab_item and any other mode inflates emoji_tab_item; the title
     * styling is the same in both.
     */
    fun createTabView(position: Int): View? {
        val v : View
        when (mode) {
            0 -> {
                // Inflating with a null parent means the root's layout parameters from the XML are
                // not applied.
                v = LayoutInflater.from(context).inflate(R.layout.search_tab_item, null)
                // A negative position returns the bare inflated view with no title, while a
                // position at or beyond tabs.size throws IndexOutOfBoundsException.
                if (position >= 0) {
                    val titleView = v.findViewById<View>(R.id.tv_title) as CustomTextView
                    titleView.text = tabs[position]
                    titleView.setTextColor(ContextCompat.getColor(context, R.color.title_color))
                    titleView.setBackgroundColor(ContextCompat.getColor(context, R.color.white))
                    // A new Typeface is loaded from the asset file on every call.
                    titleView.typeface = Typeface.createFromAsset(context.getAssets(), "fonts/avenir_heavy.ttf")
                    return v
                }
            }
            else -> {
                v = LayoutInflater.from(context).inflate(R.layout.emoji_tab_item, null)
                if (position >= 0) {
                    val titleView = v.findViewById<View>(R.id.tv_title) as CustomTextView
                    titleView.text = tabs.get(position)
                    titleView.setTextColor(ContextCompat.getColor(context, R.color.title_color))
                    titleView.setBackgroundColor(ContextCompat.getColor(context, R.color.white))
                    titleView.typeface = Typeface.createFromAsset(context.getAssets(), "fonts/avenir_heavy.ttf")
                    return v
                }
            }
        }
        return v
    }

    override fun createFragment(position: Int): Fragment {
        android.util.Log.d("SectionsPagerAdapter", position.toString())
        // Example: with four tabs, positions 2 and 3 both receive gamesRequest.
        val fragment = when {
            position == 0 -> {
                val resultFragment = SearchFilterResultFragment()
                val args = Bundle()
                args.putParcelable("param1", bookRequest)
                resultFragment.setArguments(args)
                resultFragment
            }
            position == 1 -> {
                val resultFragment = SearchFilterResultFragment()
                val args = Bundle()
                args.putParcelable("param1", videoRequest)
                resultFragment.setArguments(args)
                resultFragment
            }
            else -> {
                val resultFragment = SearchFilterResultFragment()
                val args = Bundle()
                args.putParcelable("param1", gamesRequest)
                resultFragment.setArguments(args)
                resultFragment
            }
        }

        return fragment
    }

    override fun getItemCount(): Int {
        // The page count follows the titles, so with fewer than three tabs the later requests are
        // never shown.
        return tabs.size
    }
}
