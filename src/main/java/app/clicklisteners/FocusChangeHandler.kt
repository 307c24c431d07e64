/*
 * Each mode casts target to its own screen type, so a mismatched target throws ClassCastException
 * on the first focus change.
 */
package app.clicklisteners

import air.ltm.Ireadarabic.base.BaseActivity
import air.ltm.Ireadarabic.library.filters.FiltersResultActivity
import air.ltm.Ireadarabic.library.filters.SearchFiltersActivity
import androidx.core.content.ContextCompat
import app.books.ui2.LevelFragment
import app.search.SearchFragment
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

/**
 * Focus listener shared by several screens; [mode] tells what [target] is.
 * Modes 0, 1 and 4 hide the search icon when focused, 2 and 3 re-layout a guide view,
 * any other mode hides the keyboard once none of the given fields has focus.
 */
class FocusChangeHandler(val mode: Int, val target: Any?) :
    View.OnFocusChangeListener {
    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        when (mode) {
            2 -> {
                val fragment = target as LevelFragment
                // Runs on both gaining and losing focus; guideView is force-unwrapped.
                fragment.guideView!!.requestLayout()
            }

            3 -> {
                val activity = target as BaseActivity
                activity.mGuideView.requestLayout()
            }

            0 -> {
                val activity = target as FiltersResultActivity
                // The icon is only hidden here; the click listeners in this package set it VISIBLE
                // again.
                if (hasFocus) {
                    activity.magImage.visibility = View.GONE
                }
            }

            1 -> {
                val activity = target as SearchFiltersActivity
                if (hasFocus) {
                    activity.magImage.visibility = View.GONE
                }
            }

            4 -> {
                val fragment = target as SearchFragment
                if (hasFocus) {
                    fragment.magImage.visibility = View.GONE
                }
            }

            else -> {
                // Unchecked cast, so target must be an Array<EditText> for this branch.
                val array = target as Array<EditText>
                // If focus only moved to another field in the group, this returns early and the
                // keyboard stays open.
                for (element in array) {
                    if (element.hasFocus()) {
                        return
                    }
                }
                // view is force-unwrapped; its window token identifies the window whose keyboard
                // is hidden, with no extra flags.
                val inputMethodManager = ContextCompat.getSystemService(view!!.context, InputMethodManager::class.java)
                if (inputMethodManager != null) {
                    inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
                }
            }
        }
    }
}
