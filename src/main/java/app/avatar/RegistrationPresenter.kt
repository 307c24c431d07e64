/*
 * Builds the registration screen's server requests for avatars, grades, countries and the
 * registration itself. Each request's URL comes from ApiUtils.buildApiUrl, and each request is
 * queued on the application's request queue, tagged with the fragment's simple class name. Each
 * request passes the fragment as both callback arguments, so all replies reach
 * RegistrationFragment2.onResponse. The fragment field must be set before any request method runs,
 * because each method reads fragment.mContext.
 */
package app.avatar

import air.ltm.Ireadarabic.MyApplication
import air.ltm.Ireadarabic.entities.models.avatar.AvatarResp
import air.ltm.Ireadarabic.entities.models.userinfo.CountryRegList
import air.ltm.Ireadarabic.entities.models.userinfo.Grades
import air.ltm.Ireadarabic.entities.models.userinfo.RegistrationResponse
import app.network.ApiRequest
import air.ltm.Ireadarabic.utilities.AppUtils
import api.ApiUtils
import api.UrlProvider
import app.clicklisteners.AppUtils as SignatureUtils
import android.content.Context

class RegistrationPresenter : UrlProvider {

    /**
     * Set by the fragment right after construction. Calling a request method before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var fragment: RegistrationFragment2


    /**
     * Required by UrlProvider. Builds the FavoriteBooks/addRemoveBooksFavorites URL from the given
     * map and token.
     */
    override fun getFavoritesUrl(token: String, paramsMap: HashMap<String, String>): String {
        return ApiUtils.buildApiUrl(
            "FavoriteBooks",
            "addRemoveBooksFavorites", paramsMap, token
        )
    }


    /**
     * Delegates to ApiUtils, as getServerUrl below also does.
     */
    override fun getBaseUrl(context: Context): String? {
        return ApiUtils.getBaseUrl(context)
    }

    override fun getServerUrl(context: Context): String? {
        return ApiUtils.getServerUrl(context)
    }

    fun requestAvatarList(token: String) {
        // The avatar call sends an empty parameter map.
        val paramsMap = HashMap<String, String>()
        val url = ApiUtils.buildApiUrl(
            "Registration",
            "getB2cAvatar", paramsMap, ApiUtils.getBaseUrl(fragment.mContext)
        )
        val apiRequest =
            ApiRequest(0, url, AvatarResp::class.java, paramsMap, token, fragment, fragment)
        // The same retry policy call is applied to each of the four requests before queueing.
        apiRequest.applyRetryPolicy()
        MyApplication.instance.addToRequestQueue(apiRequest, RegistrationFragment2::class.java.simpleName)
    }

    fun requestRegisterUser(params: HashMap<String, String>) {
        // the request body and the url carry the encoded credentials
        val paramsMap = HashMap(params)
        // Working on a copy leaves the caller's map with plain values, which the fragment later
        // uses to log in again. For a missing key, toString turns the null into the text "null"
        // before encoding.
        paramsMap["login_name"] = io.sentry.config.ValueEncoder.encode(params["login_name"].toString())
        paramsMap["password"] = io.sentry.config.ValueEncoder.encode(params["password"].toString())
        paramsMap["email"] = io.sentry.config.ValueEncoder.encode(params["email"].toString())
        // Re-signed over the encoded values. This replaces the signature the fragment computed
        // over the plain ones.
        paramsMap["signature"] = SignatureUtils.computeSignature(paramsMap)
        val url = ApiUtils.buildApiUrl(
            "Registration",
            "register", paramsMap, ApiUtils.getBaseUrl(fragment.mContext)
        )
        val apiRequest =
            ApiRequest(1, url, RegistrationResponse::class.java, paramsMap, "", fragment, fragment)
        apiRequest.applyRetryPolicy()
        MyApplication.instance.addToRequestQueue(apiRequest, RegistrationFragment2::class.java.simpleName)
    }

    fun requestCountryList(paramsMap: HashMap<String, String>, token: String) {
        // Uses the fragment's already signed map unchanged.
        val url = ApiUtils.buildApiUrl(
            "Common",
            "countryList", paramsMap, ApiUtils.getBaseUrl(fragment.mContext)
        )
        // Passes the server URL in the position where the other requests pass a token or "".
        val apiRequest = ApiRequest(
            0, url, CountryRegList::class.java, paramsMap,
            ApiUtils.getServerUrl(fragment.mContext), fragment, fragment
        )
        apiRequest.applyRetryPolicy()
        MyApplication.instance.addToRequestQueue(apiRequest, RegistrationFragment2::class.java.simpleName)
    }

    fun requestGradeList(token: String) {
        // Unlike the country and registration maps, the grade parameters carry the token and are
        // not signed.
        val paramsMap = hashMapOf("token" to token, "os" to "android")
        paramsMap["version"] = AppUtils.getSdkVersion()
        paramsMap["device_id"] = AppUtils.getOrCreateRegUuid(fragment.mContext)
        val url = ApiUtils.buildApiUrl(
            "Common",
            "gradeList", paramsMap, ApiUtils.getBaseUrl(fragment.mContext)
        )
        val apiRequest = ApiRequest(0, url, Grades::class.java, paramsMap, token, fragment, fragment)
        apiRequest.applyRetryPolicy()
        MyApplication.instance.addToRequestQueue(apiRequest, RegistrationFragment2::class.java.simpleName)
    }


}
