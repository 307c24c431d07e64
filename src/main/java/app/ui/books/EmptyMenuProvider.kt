/*
 * Clears any items already in the menu when asked to create it and handles no selection, returning
 * false so menu clicks pass on unhandled.
 */
package app.ui.books

import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import androidx.core.view.MenuProvider

class EmptyMenuProvider : MenuProvider {

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menu.clear()
    }

    override fun onPrepareMenu(menu: Menu) {
    }

    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        return false
    }

    override fun onMenuClosed(menu: Menu) {
    }
}
