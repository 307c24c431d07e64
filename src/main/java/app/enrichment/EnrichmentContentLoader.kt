package app.enrichment

import air.ltm.Ireadarabic.MyApplication
import air.ltm.Ireadarabic.entities.models.enrichment.EnrichmentContentResp
import air.ltm.Ireadarabic.entities.models.enrichment.EnrichmentLevelsResp
import android.content.Context
import api.ApiUtils
import api.UrlProvider
import app.network.ApiRequest
import app.clicklisteners.AppUtils

/**
 * Mirrors EnrichmentPresenter for EnrichmentFragment. The one difference is that it asks for
 * levels with status "pending" instead of "done".
 */
class EnrichmentContentLoader : UrlProvider {

  /**
   * This must be assigned before a load call, because every request reads fragment.mContext and
   * reports back to the fragment.
   */
  lateinit var fragment: EnrichmentFragment

  override fun buildUrl(baseUrl: String, params: HashMap<*, *>): String {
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
    // The signature covers only "enrichment_level" and is computed before the signature key is
    // added.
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
    // The request is tagged with EnrichmentFragment's class name, not EnrichmentFragment2's.
    MyApplication.getInstance().addToRequestQueue(apiRequest, EnrichmentFragment::class.java.simpleName)
  }

  fun loadEnrichmentLevels(token: String) {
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
}
