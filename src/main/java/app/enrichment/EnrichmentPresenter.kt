/*
 * Requests the enrichment levels and a level's content for EnrichmentFragment2, which gets each
 * reply in its onResponse and each error through the same object. Both calls sign their
 * parameters, build an Enrichment URL from the fragment's context, apply the retry policy and
 * queue the request tagged with that fragment's class name. The fragment property must be assigned
 * before either call.
 */
package app.enrichment

import air.ltm.Ireadarabic.MyApplication
import air.ltm.Ireadarabic.entities.models.enrichment.EnrichmentContentResp
import air.ltm.Ireadarabic.entities.models.enrichment.EnrichmentLevelsResp
import android.content.Context
import api.ApiUtils
import api.UrlProvider
import app.network.ApiRequest
import app.clicklisteners.AppUtils

class EnrichmentPresenter : UrlProvider {

  /**
   * Set in EnrichmentFragment2.onCreateView; reading it before that throws.
   */
  lateinit var fragment: EnrichmentFragment2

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

  fun loadEnrichmentLevels(token: String) {
    // Asks only for levels whose status is done.
    val params = hashMapOf("status" to "done")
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
        fragment)
    apiRequest.applyRetryPolicy()
    MyApplication.getInstance().addToRequestQueue(apiRequest, EnrichmentFragment2::class.java.simpleName)
  }

  fun loadEnrichmentContent(token: String, enrichmentLevel: String) {
    val params = hashMapOf("enrichment_level" to enrichmentLevel)
    // The signature covers only the level parameter because it is computed before being inserted.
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
        fragment)
    apiRequest.applyRetryPolicy()
    MyApplication.getInstance().addToRequestQueue(apiRequest, EnrichmentFragment2::class.java.simpleName)
  }
}
