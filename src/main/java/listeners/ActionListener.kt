package listeners

import android.view.MenuItem
import android.view.View
import androidx.fragment.app.Fragment

/**
 * Menu item listener; [kind] selects what a chosen item does with [target]. Kind 3 (the profile's
 * avatar menu): the item acts as a tap on the target fragment's view of the same id, which the
 * fragment handles in its onClick.
 */
class ActionListener(private val kind: Int, private val target: Any) : MenuItem.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        return when (kind) {
            3 -> {
                val view = (target as Fragment).view?.findViewById<View>(item.itemId) ?: return false
                (target as View.OnClickListener).onClick(view)
                true
            }
            else -> false
        }
    }
}
