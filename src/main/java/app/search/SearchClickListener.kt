/*
 * Routes a click to one of two actions, picked by the constructor used. A suggestion-tag click
 * puts the tag's name into the search fragment's query, submits it and hides the magnifier image.
 * A menu click passes the item to an activity's menu handler.
 */
package app.search

import air.ltm.Ireadarabic.entities.models.searchGeneral.SuggestionsTag
import android.app.Activity
import android.view.MenuItem
import android.view.View
import app.adapters.ContentAdapter

class SearchClickListener : View.OnClickListener {

    /**
     * 0 from the tag constructor and 1 from the menu constructor; target and payload hold
     * different types in each mode, so onClick casts them according to this value.
     */
    val mode: Int
    val target: Any?
    val payload: Any?
    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                val searchFragment = (target as ContentAdapter).extra as SearchFragment?
                searchFragment!!.binding!!.searchView.setQuery(
                    (payload as SuggestionsTag).tag_name,
                    true
                )
                searchFragment.magImage.visibility = View.GONE
            }
            else -> {
                val activity = (payload as Activity)
                activity.onMenuItemSelected(0, (target as MenuItem?)!!)
            }
        }
    }

    /**
     * position is accepted but not stored.
     */
    constructor(target: ContentAdapter, payload: SuggestionsTag, position: Int) {
        this.mode = 0
        this.target = target
        this.payload = payload
    }

    constructor(payload: Activity, target: MenuItem) {
        this.mode = 1
        this.target = target
        this.payload = payload
    }
}
