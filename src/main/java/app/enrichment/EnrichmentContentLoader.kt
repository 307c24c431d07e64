/*
 * Sends signed requests to the server's Enrichment actions and passes every reply to the fragment
 * this loader was built with. Each load method puts its arguments into a parameter map and adds a
 * signature computed over that map. It then builds the URL from the action name and the base URL
 * read from the fragment's context, wraps it in an ApiRequest with the expected response class and
 * the auth header, applies the retry policy and queues it. The fragment is given as both callbacks
 * of the request, so results and errors reach it asynchronously rather than as return values.
 */
package app.enrichment

import air.ltm.Ireadarabic.MyApplication
import air.ltm.Ireadarabic.entities.models.enrichment.EnrichmentContentResp
import air.ltm.Ireadarabic.entities.models.enrichment.EnrichmentLevelsResp
import air.ltm.Ireadarabic.entities.models.enrichment.EnrichmentPendingInLevelResp
import air.ltm.Ireadarabic.entities.models.enrichment.EnrichmentWorksheetUpdateProgressResp
import android.content.Context
import api.ApiUtils
import api.UrlProvider
import app.network.ApiRequest
import app.clicklisteners.AppUtils

class EnrichmentContentLoader : UrlProvider {

  /**
   * Must be set before any load method runs, either through the one-argument constructor or
   * directly. With the no-argument constructor it stays uninitialized, and the first read of
   * fragment.mContext throws.
   */
  lateinit var fragment: EnrichmentFragment

  constructor()

  constructor(fragment: EnrichmentFragment) {
    this.fragment = fragment
  }

  override fun buildUrl(baseUrl: String, params: HashMap<String, String>): String {
    return ApiUtils.buildUrl("FavoriteBooks",
        "addRemoveBooksFavorites",
        params,
        baseUrl
    )
  }

  override fun getBaseUrl(context: Context): String {
    return ApiUtils.getBaseUrl(context)
  }

  override fun getAuthHeader(context: Context): String {
    return ApiUtils.getAuthHeader(context)
  }

  fun loadEnrichmentContent(token: String, enrichmentLevel: String) {
    val params = hashMapOf("enrichment_level" to enrichmentLevel)
    // The signature is computed before its own key is added, so it covers only the request's other
    // parameters, here just the level.
    params["signature"] = AppUtils.computeSignature(params)
    val URL = ApiUtils.buildUrl("Enrichment",
        "studentEnrichmentContent",
        params,
        getBaseUrl(fragment.mContext)
    )
    val apiRequest = ApiRequest(URL,
        EnrichmentContentResp::class.java,
        params,
        getAuthHeader(fragment.mContext),
        fragment,
        fragment
    )
    apiRequest.applyRetryPolicy()
    // Every request from this class is queued under the same tag, the EnrichmentFragment class
    // name.
    MyApplication.getInstance().addToRequestQueue(apiRequest, EnrichmentFragment::class.java.simpleName)
  }

  fun loadEnrichmentLevels(token: String) {
    // Asks only for levels whose status is pending.
    val params = hashMapOf("status" to "pending")
    params["signature"] = AppUtils.computeSignature(params)
    val URL = ApiUtils.buildUrl("Enrichment",
        "studentEnrichmentLevels",
        params,
        getBaseUrl(fragment.mContext)
    )
    val apiRequest = ApiRequest(URL,
        EnrichmentLevelsResp::class.java,
        params,
        getAuthHeader(fragment.mContext),
        fragment,
        fragment
    )
    apiRequest.applyRetryPolicy()
    MyApplication.getInstance().addToRequestQueue(apiRequest, EnrichmentFragment::class.java.simpleName)
  }

  /** Asks whether the level still has content the student has not done. */
  fun loadPendingEnrichmentInLevel(token: String, enrichmentLevel: String) {
    send("loadPendingEnrichmentInLevel", EnrichmentPendingInLevelResp::class.java,
        hashMapOf("enrichment_level" to enrichmentLevel))
  }

  /** Reports a worksheet of the level as done. */
  fun loadEnrichmentWorksheetUpdateProgress(token: String, worksheetId: String) {
    send("loadEnrichmentWorksheetUpdateProgress", EnrichmentWorksheetUpdateProgressResp::class.java,
        hashMapOf("workSheet_id" to worksheetId))
  }

  /**
   * Shared path for the two newer calls. The action name is used unchanged as the endpoint, and
   * the map passed in is itself changed by adding the signature.
   */
  private fun send(action: String, responseClass: Class<*>, params: HashMap<String, String>) {
    params["signature"] = AppUtils.computeSignature(params)
    val URL = ApiUtils.buildUrl("Enrichment", action, params, getBaseUrl(fragment.mContext))
    val apiRequest = ApiRequest(URL, responseClass, params, getAuthHeader(fragment.mContext), fragment, fragment)
    apiRequest.applyRetryPolicy()
    MyApplication.getInstance().addToRequestQueue(apiRequest, EnrichmentFragment::class.java.simpleName)
  }
}
