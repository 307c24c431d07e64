package app.streak.ui

import air.ltm.Ireadarabic.entities.models.streak.LatestStreakPrizesResp
import air.ltm.Ireadarabic.entities.models.streak.StreakResp
import air.ltm.Ireadarabic.utilities.AppPreferences
import com.android.volley.Response

/**
 * type 0 accepts only LatestStreakPrizesResp, and any other type accepts only StreakResp. A
 * response of any other class is dropped without notice.
 */
class StreakResponseListener(private val interactor: StreakHolder, private val type: Int) : Response.Listener<Any> {
    override fun onResponse(response: Any) {
        when (type) {
            0 -> {
                if (response is LatestStreakPrizesResp){
                    interactor.view.onResponse(response)
                }
            }
            else -> {
                if (response is StreakResp){
                    // Stored before the view is notified, so the value is already saved when the
                    // view handles the response.
                    AppPreferences.getInstance(interactor.view.mContext).setStreak(response.streak)
                    interactor.view.onResponse(response)
                }
            }
        }
    }
}
