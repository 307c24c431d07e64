/*
 * Supplies a ViewPager2 with report pages for one student and builds the matching tab views.
 * Position 0 is a location report scoped by student id and date range, position 1 is the tendency
 * page and position 2 is the certificate list, and each gets its data through an argument bundle.
 * studentTendency and certificateList must be assigned before pages 1 and 2 are created. The page
 * count follows the size of items, which also supplies the tab titles.
 */
package R

import air.ltm.Ireadarabic.R
import air.ltm.Ireadarabic.base.BaseActivity
import air.ltm.Ireadarabic.customViews.CustomTextView
import air.ltm.Ireadarabic.entities.models.parent_corner.CertificateList
import air.ltm.Ireadarabic.entities.models.parent_corner.StudentsTendency
import air.ltm.Ireadarabic.utilities.AppUtils
import android.annotation.SuppressLint
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.certificates.CertificateListFragment
import app.report.StudentLocFragment

class StudentTendencyPagerAdapter(
    fm: FragmentManager,
    val context: BaseActivity,
    val items: ArrayList<String>,
    private val studentId: String,
    private val startDate: String,
    private val endDate: String,
    lifecycle: Lifecycle
) :
    FragmentStateAdapter(fm, lifecycle) {
    /**
     * Read only when position 1 or 2 is created; reading either before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var studentTendency: StudentsTendency
    lateinit var certificateList: CertificateList

    override fun createFragment(position: Int): Fragment {
        // Positions beyond 2 get this plain Fragment with no arguments.
        var fragment = Fragment()

        when (position) {
            0 -> {
                fragment = StudentLocFragment()
                val bundle = Bundle()
                bundle.putString("student", studentId)
                // ARG_ISALL is always false from this adapter, and the date strings are passed on
                // as given, without parsing.
                bundle.putBoolean("ARG_ISALL", false)
                bundle.putString("startDate", startDate)
                bundle.putString("endDate", endDate)
                fragment.setArguments(bundle)

            }

            1 -> {
                fragment = StudentTendencyFragment()
                val bundle = Bundle()
                bundle.putParcelable("param1", studentTendency)
                fragment.setArguments(bundle)
            }

            2 -> {
                fragment = CertificateListFragment()
                val bundle = Bundle()
                bundle.putParcelable("param1", certificateList)
                fragment.setArguments(bundle)
            }
        }

        return fragment
    }

    override fun getItemCount(): Int = items.size

    fun styleFirstAndLastItem(position: Int, tab: CustomTextView?) {
        // On phones only, the first tab gets 16 in the first margin argument and the last tab gets
        // 16 in the third. With a single item, position 0 matches the first branch and gets only
        // the first margin. Tablets keep their default margins.
        val newPadding16 = 16.0f
        if (!AppUtils.isTablet(context)) {
            // Just user phone Devices
            if (position == 0) {
                app.common.util.ViewUtils.setViewMargins(tab!!, context.isRtl, newPadding16, 0f, 0f, 0f)
            } else if (position == items.size - 1) {
                app.common.util.ViewUtils.setViewMargins(tab!!, context.isRtl, 0f, 0f, newPadding16, 0f)
            }
        }
    }

    @SuppressLint("InflateParams")
    fun createTabView(position: Int): View {
        val tabView =
            LayoutInflater.from(context).inflate(R.layout.custom_tabs_bookpage, null)
        // check index Value if it is main root view
        if (position < 0) {
            return tabView
        }
        val tab = tabView.findViewById<CustomTextView>(R.id.categoryTxt)
        // items[position] throws IndexOutOfBoundsException for a position at or past items.size.
        tab.text = items[position]
        tab.setTextColor(ContextCompat.getColor(context, R.color.white))
        tab.setBackgroundColor(ContextCompat.getColor(context, R.color.black_color))
        tab.typeface = Typeface.createFromAsset(context.assets, "fonts/avenir_heavy.ttf")

        // stle first and last Item
        styleFirstAndLastItem(position, tab)
        return tabView
    }
}
