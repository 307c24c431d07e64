package viewpager

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.ViewPager

object ViewPagerUtils {
    /**
     * The fragment that shows the pager's current page: the one a FragmentPagerAdapter tagged for
     * that page in [fragmentManager] ("android:switcher:<pagerId>:<page>"), else the one the
     * pager's adapter holds for that position. Null when the pager has no adapter.
     */
    @JvmStatic
    fun getCurrentFragment(pager: ViewPager, fragmentManager: FragmentManager, pagerId: Int): Fragment? {
        fragmentManager.findFragmentByTag("android:switcher:$pagerId:${pager.currentItem}")?.let { return it }
        val adapter = pager.adapter ?: return null
        return adapter.instantiateItem(pager, pager.currentItem) as? Fragment
    }
}
