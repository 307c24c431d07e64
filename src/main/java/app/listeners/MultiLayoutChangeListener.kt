package app.listeners

import android.graphics.Rect
import android.view.View
import androidx.appcompat.R
import androidx.appcompat.widget.SearchView
import app.books.ui.BookTabsFragment
import app.layout.ScrollTabsBinding
import app.layout.TabPagerAltBinding
import app.studentactivity.StudentActivitiesFragment

/**
 * kind 0 sizes the SearchView drop-down. kind 1 serves a BookTabsFragment, and any other value a
 * StudentActivitiesFragment.
 */
class MultiLayoutChangeListener(val kind: Int, val target: Any) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        v: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        when (kind) {
            0 -> {
                val sv = target as SearchView
                val width = sv.R_3.width
                // A width of 1 or less skips the resize until a later layout pass.
                if (width > 1) {
                    val res = sv.context.resources
                    val baseline = sv.L_3.paddingLeft
                    val padding = Rect()
                    val flagsEnabled = ViewFlags.enabled
                    val isRtl = if (sv.layoutDirection == View.LAYOUT_DIRECTION_RTL) 1 else 0
                    val dropDownAnchorOffset = if (sv.k0) {
                        res.getDimensionPixelSize(R.dimen.abc_dropdownitem_icon_width) +
                                res.getDimensionPixelSize(R.dimen.abc_dropdownitem_text_padding_left)
                    } else {
                        0
                    }
                    sv.J.dropDownBackground.getPadding(padding)
                    sv.J.dropDownHorizontalOffset = if (isRtl != 0) {
                        -padding.left
                    } else {
                        // In left-to-right layout, with baseline 16, padding.left 8 and offset 0,
                        // the drop-down shifts by 16 - 8 = 8.
                        baseline - (padding.left + dropDownAnchorOffset)
                    }
                    // With width 400, padding 8 on each side, offset 0 and baseline 16, the width
                    // is 400 + 8 + 8 + 0 - 16 = 400.
                    sv.J.dropDownWidth = sv.R_3.width + padding.left + padding.right + dropDownAnchorOffset - baseline
                }
            }
            1 -> {
                // The listener removes itself first, so the saved tab is selected only on the
                // first layout pass.
                v.removeOnLayoutChangeListener(this)
                val f = target as BookTabsFragment
                val bind: ScrollTabsBinding = f.binding!!
                val k = f.selectedTab
                bind.pager.setCurrentItem(k, true)
                f.mContext.mcontentSelected = 0
            }
            else -> {
                v.removeOnLayoutChangeListener(this)
                val f = target as StudentActivitiesFragment
                val bind: TabPagerAltBinding = f.binding!!
                val k = f.selectedTab
                bind.pagerView.setCurrentItem(k, true)
                f.mContext.mcontentSelected = 0
            }
        }
    }
}
