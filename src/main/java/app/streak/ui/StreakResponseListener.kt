/*
 * Volley listener that forwards streak responses to the presenter's activity, with type choosing
 * the expected class. Type 0 takes LatestStreakPrizesResp; any other value takes StreakResp, whose
 * streak is first saved to AppPreferences. A response of any other class is dropped without
 * notice.
 */
package app.streak.ui

import air.ltm.Ireadarabic.entities.models.streak.LatestStreakPrizesResp
import air.ltm.Ireadarabic.entities.models.streak.StreakResp
import air.ltm.Ireadarabic.utilities.AppPreferences
import com.android.volley.Response
import streakui.StreakPresenter

class StreakResponseListener(private val interactor: StreakPresenter, private val type: Int) : Response.Listener<Any> {
    override fun onResponse(response: Any) {
        when (type) {
            0 -> {
                if (response is LatestStreakPrizesResp){
                    interactor.activity.onResponse(response)
                }
            }
            else -> {
                if (response is StreakResp){
                    AppPreferences.getInstance(interactor.activity.mContext).setStreak(response.streak)
                    interactor.activity.onResponse(response)
                }
            }
        }
    }
}
