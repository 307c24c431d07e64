/*
 * Supplies onboarding pages to a ViewPager2, a fixed itemsCount of them, each a content fragment
 * for the chosen theme.
 */
package air.ltm.Ireadarabic.onboarding

import air.ltm.Ireadarabic.onboarding.themes.theme1.ContentTheme1Fragment
import air.ltm.Ireadarabic.onboarding.themes.theme2.ContentTheme2Fragment
import air.ltm.Ireadarabic.onboarding.themes.theme3.ContentTheme3Fragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class OnBoardingAdapter(
    activity: FragmentActivity,
    private val itemsCount: Int,
    private val theme: String?
) : FragmentStateAdapter(activity) {
    override fun getItemCount(): Int {
        return itemsCount
    }

    /**
     * theme1 and theme2 pick their own content fragment; null or any other value uses the theme 3
     * fragment, so theme2 at position 0 gives ContentTheme2Fragment.getInstance(0).
     */
    override fun createFragment(position: Int): Fragment {
        return when(theme) {
            OnBoardingActivity.THEME_1 -> ContentTheme1Fragment.getInstance(position)
            OnBoardingActivity.THEME_2 -> ContentTheme2Fragment.getInstance(position)
            else -> ContentTheme3Fragment.getInstance(position)
        }

    }
}
