package app.menu

import android.app.Activity
import android.view.MenuItem
import android.view.View
import android.widget.Toast

/** A long press on a toolbar item's custom view shows the item's title. */
class MenuItemLongClickListener(val activity: Activity, val menuItem: MenuItem) : View.OnLongClickListener {
    override fun onLongClick(v: View?): Boolean {
        Toast.makeText(activity, menuItem.title, Toast.LENGTH_SHORT).show()
        return true
    }
}
