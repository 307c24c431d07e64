/*
 * Click handler for StreakActivity. Mode 0 opens reports and any other mode opens games, passing
 * the target fragment's simple class name to gotoReports or gotoGames on the activity's mContext.
 */
package app.streak.ui

import air.ltm.Ireadarabic.base.BaseActivity
import air.ltm.Ireadarabic.gamification.streak.StreakActivity
import android.view.View
import app.games.GamesTabsFragment
import app.reports.ReportsFragment

public class StreakClickListener : View.OnClickListener {
    public val activity: StreakActivity
    public val mode: Int

    public constructor(activity: StreakActivity, mode: Int) {
        this.activity = activity
        this.mode = mode
    }

    public override fun onClick(view: View) {
        val mode: Int = this.mode
        val activity: BaseActivity = this.activity
        // Any nonzero value opens games, so 1 and -1 behave the same.
        if (mode != 0) {
            activity.mContext.gotoGames(GamesTabsFragment::class.java.simpleName)
        } else {
            activity.mContext.gotoReports(ReportsFragment::class.java.simpleName)
        }
    }
}
