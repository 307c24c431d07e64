/*
 * Feeds a ViewPager2 from ready-made fragment instances and builds custom tab header views from a
 * parallel list of titles. The mode set by the constructor decides which list supplies pages and
 * which supplies titles: in mode 0 pages come from sentTabs and titles from receivedTabs, in mode
 * 1 the reverse, and in mode 2 both lists are empty. getItemId and containsItem key each page by
 * the hashCode of its listed fragment, so ViewPager2 can match saved pages to the list.
 */
package app.books.ui2

import air.ltm.Ireadarabic.R
import air.ltm.Ireadarabic.customViews.CustomTextView
import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat.getColor
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import java.util.ArrayList

/**
 * The constructor used fixes the mode and which lists are read. The two-argument constructor sets
 * both lists empty (no pages) and no context, so only createPageTabView, which reads the context,
 * throws UninitializedPropertyAccessException.
 */
class TabFragmentAdapter : FragmentStateAdapter {

    /**
     * In mode 0 this holds the titles; in modes 1 and 2 it holds the page fragments.
     */
    private lateinit var receivedTabs: List<*>
    /**
     * In mode 0 this holds the page fragments; in modes 1 and 2 it holds the titles read by the
     * tab views.
     */
    private lateinit var sentTabs: List<*>
    // Selects which list backs the pages and the tab titles
    private val type: Int
    lateinit var context: Context

    /**
     * Mode 0: the list passed as tabs becomes receivedTabs, the titles, and sentTabs holds the
     * pages.
     */
    constructor(fm: FragmentManager, context: Context, tabs: List<*>,
                sentTabs: List<*>, lifecycle: Lifecycle) : super(fm, lifecycle) {
        this.context = context
        this.receivedTabs = tabs
        this.sentTabs = sentTabs
        this.type = 0
    }

    constructor(fm: FragmentManager, lifecycle: Lifecycle) : super(fm, lifecycle) {
        this.receivedTabs = ArrayList<Any>()
        this.sentTabs = ArrayList<Any>()
        this.type = 2
    }

    /**
     * Mode 1: receivedTabs holds the pages and the list passed as tabs becomes sentTabs, the
     * titles.
     */
    constructor(fm: FragmentManager, context: Context, lifecycle: Lifecycle,
                receivedTabs: List<*>, tabs: List<*>) :
            super(fm, lifecycle) {
        this.context = context
        this.receivedTabs = receivedTabs
        this.sentTabs = tabs
        this.type = 1
    }

    override fun getItemCount(): Int {
        // Example: in mode 1 with three fragments in receivedTabs the count is 3; if sentTabs held
        // only two titles, createPageTabView(2) would throw IndexOutOfBoundsException.
        return when (type) {
            0 -> sentTabs.size
            else -> receivedTabs.size
        }
    }

    // Each call gives a new instance of the listed page, with its arguments.
    override fun createFragment(position: Int): Fragment {
        // Only the class and arguments of the listed fragment are used, so that class needs a
        // no-argument constructor that newInstance can call, and any other state set on the listed
        // instance does not reach the page.
        return (if (type == 0) sentTabs[position] as Fragment
        else receivedTabs[position] as Fragment).let { it.javaClass.getDeclaredConstructor().newInstance().apply { arguments = it.arguments } }
    }

    fun createPageTabView(index: Int): View {

        if (type == 0) {
            // Inflating with a null parent means the layout_ attributes of the layout's root are
            // ignored until the caller attaches the view.
            val v =
                    LayoutInflater.from(context).inflate(R.layout.custom_page_tab, null)
            // A negative index returns the bare layout with no title, colors or font applied.
            if (index < 0) return v

            val tab = v.findViewById<CustomTextView>(R.id.tv_tab)
            tab.text = receivedTabs[index] as CharSequence
            tab.setTextColor(getColor(context, R.color.main_font_color))

            tab.setBackgroundColor(getColor(context, R.color.white))

            // A new Typeface is loaded from the asset on every call; a missing asset throws
            // RuntimeException.
            tab.typeface =
                    Typeface.createFromAsset(context.assets, "fonts/avenir_heavy.ttf")
            return v
        }
        else if (type == 1) {
            val v =
                    LayoutInflater.from(context).inflate(R.layout.custom_page_tab, null)
            if (index < 0) return v

            val tab = v.findViewById<CustomTextView>(R.id.tv_tab)
            tab.text = sentTabs[index] as CharSequence
            tab.setTextColor(getColor(context, R.color.main_font_color))

            tab.setBackgroundColor(getColor(context, R.color.white))

            tab.typeface =
                    Typeface.createFromAsset(context.assets, "fonts/avenir_heavy.ttf")
            return v
        } else {
            val v =
                    LayoutInflater.from(context).inflate(R.layout.custom_page_tab, null)
            if (index < 0) return v

            val tab = v.findViewById<CustomTextView>(R.id.tv_tab)
            tab.text = sentTabs[index] as CharSequence
            tab.setTextColor(getColor(context, R.color.main_font_color))

            tab.setBackgroundColor(getColor(context, R.color.white))

            tab.typeface =
                    Typeface.createFromAsset(context.assets, "fonts/avenir_heavy.ttf")
            return v
        }
    }

    /**
     * Light variant: reads sentTabs in every mode and has no negative-index guard, using the sign
     * colors and the light font.
     */
    fun createLightPageTabView(index: Int): View {
        val v =
                LayoutInflater.from(context).inflate(R.layout.custom_page_tab, null)

        val tab = v.findViewById<CustomTextView>(R.id.tv_tab)
        tab.text = sentTabs[index] as CharSequence
        tab.setTextColor(getColor(context, R.color.signToTextColor))

        tab.setBackgroundColor(getColor(context, R.color.signBackgroundColor))

        tab.typeface =
                Typeface.createFromAsset(context.assets, "fonts/avenir_light.ttf")

        return v
    }

    /**
     * Searches the same list that getItemId reads, so an id returned for a fragment still in that
     * list is found; ViewPager2 uses a false result to drop the saved state kept under that id.
     */
    override fun containsItem(itemId: Long): Boolean {
        return if (type == 0) {
            var found: Fragment? = null
            for (element in sentTabs) {
                if (element.hashCode().toLong() == itemId) {
                    found = element as Fragment?
                    break
                }
            }
            found != null
        } else {
            var found: Fragment? = null
            for (element in receivedTabs) {
                if (element.hashCode().toLong() == itemId) {
                    found = element as Fragment?
                    break
                }
            }
            found != null
        }
    }

    /**
     * The id follows the listed fragment's hashCode, so reordering the list moves each id with its
     * fragment rather than with its position.
     */
    override fun getItemId(position: Int): Long {
        return if (type == 0) {
            sentTabs[position].hashCode().toLong()
        } else {
            receivedTabs[position].hashCode().toLong() }
    }
}
