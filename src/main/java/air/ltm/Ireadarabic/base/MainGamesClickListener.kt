/*
 * Handles a tap on the dashboard games entry: it clears the context's stars-and-prize flag, logs
 * the click with the source "Dashboard", then swaps in a GamesTabsFragment whose "title" argument
 * is the localized Games string.
 */
package air.ltm.Ireadarabic.base

import air.ltm.Ireadarabic.R
import analytics.AnalyticsEvents
import app.games.GamesTabsFragment
import android.view.View
import e5.KeyValuePair
import androidx.core.os.bundleOf

class MainGamesClickListener(val activity: BaseActivity) : View.OnClickListener {

    override fun onClick(v: View) {
        activity.mContext.showStarsAndPrize = false
        AnalyticsEvents.trackGamesClicked("Dashboard")
        val gameTitle = activity.getString(R.string.Games)
        activity.mContext.replaceFragment(GamesTabsFragment().apply {
            arguments = bundleOf("title" to gameTitle)
        }, "mainGamesFragment", false)
    }
}
