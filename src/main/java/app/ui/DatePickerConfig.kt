package app.ui

import air.ltm.Ireadarabic.MyApplication
import air.ltm.Ireadarabic.entities.models.help.ReceivedInquirers
import api.ApiUtils
import app.network.ApiRequest

/**
 * Loads the student's inquiries of one type for InquirersFragment; the response goes back to view.
 */
class DatePickerConfig {

    /**
     * This must be assigned before loadInquirers runs.
     */
    lateinit var view: InquirersFragment

    fun loadInquirers(token: String?, type: String) {
        val paramsToApi: HashMap<String, String?> = hashMapOf(
            "token" to token,
            "type" to type
        )

        val url = ApiUtils.BuildApiUrl(
            "Help",
            "getInquiries",
            paramsToApi,
            ApiUtils.getApiKey(view.mContext)
        )

        val request = ApiRequest(
            0,
            url,
            ReceivedInquirers::class.java,
            paramsToApi,
            ApiUtils.getAuthToken(view.mContext),
            view,
            view
        )

        request.applyRetryPolicy()
        MyApplication.getInstance().addToRequestQueue(request, "TAG")
    }
}
