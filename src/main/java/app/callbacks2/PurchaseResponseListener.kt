/*
 * Handles the Play Billing callbacks for BillingManager, and typeX decides what a purchases result
 * means. A type 1 owned-subscriptions result sends owned purchases to the server's checkPurchase
 * endpoint. When there are none, or the query fails, it asks for the purchase history (type 2),
 * and existing history leads to the subscription SKU query. Acknowledging a purchase lists
 * purchases again as type 3. SKU details answers either start the billing flow or show a loading
 * error.
 */
package app.callbacks2

import air.ltm.Ireadarabic.MyApplication
import air.ltm.Ireadarabic.R
import air.ltm.Ireadarabic.entities.models.purchase.CheckPurchaseResp
import air.ltm.Ireadarabic.utilities.AppUtils
import api.ApiUtils
import security.SignatureHelper
import app.network.ApiRequest
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchaseHistoryRecord
import com.android.billingclient.api.PurchaseHistoryResponseListener
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsResponseListener
import java.util.HashMap

class PurchaseResponseListener(
    val owner: BillingManager,
    val typeX: Int
) :
    AcknowledgePurchaseResponseListener, PurchasesResponseListener, PurchaseHistoryResponseListener,
    SkuDetailsResponseListener {
    /**
     * Once a purchase is acknowledged, lists owned subscriptions again as type 3, which only
     * closes the connection.
     */
    override fun onAcknowledgePurchaseResponse(billingResult: BillingResult) {
        val billingHelper = owner
        val billingClient = billingHelper.client
        billingClient?.queryPurchasesAsync(
            QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS)
                .build(), PurchaseResponseListener(billingHelper, 3)
        )
    }


    /**
     * Reached from the history queries made below; purchaseActivity is used for every visible
     * outcome.
     */
    override fun onPurchaseHistoryResponse(billingResult: BillingResult, purchaseHistoryRecords: MutableList<PurchaseHistoryRecord>?) {

        val billingManager = owner
        val responseCode = billingResult.responseCode
        val purchaseActivity = billingManager.purchaseActivity

        // Anything but OK or ITEM_ALREADY_OWNED is a failure. A lost service connection reconnects
        // through connect(), and any other failure just dismisses loading.
        if (responseCode != BillingClient.BillingResponseCode.OK && billingResult.responseCode != BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {

            if (billingResult.responseCode == BillingClient.BillingResponseCode.SERVICE_DISCONNECTED) {
                billingManager.connect()
            } else {
                purchaseActivity.dismissLoading()
            }

        } else if (purchaseHistoryRecords != null && purchaseHistoryRecords.size > 0) {

            // History exists, so PURCHASE_IS_FOR_USER is blanked before the subscription SKUs are
            // queried through the activity's billingHelper.
            val sharedPreferences = billingManager.activity.appPreferences
            sharedPreferences.putString("PURCHASE_IS_FOR_USER", "")

            val billingHelper = purchaseActivity.billingHelper

            billingHelper?.querySubscriptions()

        } else {
            // A null or empty history ends the flow with the loading indicator dismissed.
            purchaseActivity.dismissLoading()
        }

    }


    override fun onQueryPurchasesResponse(
        billingResult: BillingResult,
        list: MutableList<Purchase>
    ) {
        // 1: check the owned subscriptions with the server; other types: end the connection once a purchase is acknowledged
        when (typeX) {
            1 -> {

                val billingManager = owner

                // A failed owned-purchases query falls back to the purchase history.
                if (billingResult.responseCode != BillingClient.BillingResponseCode.OK && billingResult.responseCode != BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {

                    val billingClient = billingManager.client
                    billingClient?.queryPurchaseHistoryAsync(
                        BillingClient.ProductType.SUBS,
                        PurchaseResponseListener(billingManager, 2)
                    )

                } else {
                    // A non-empty list means a subscription is already owned, so it is checked
                    // with the server behind a loading dialog.
                    val listSize = list.size

                    val purchaseActivity = billingManager.purchaseActivity
                    if (listSize > 0) {
                        purchaseActivity.mContext.showLoadingDialog()

                        // The presenter keeps all owned purchases, but only the first one's JSON
                        // is sent.
                        val presenter = purchaseActivity.presenter
                        presenter.plans = list

                        val tag = purchaseActivity.token

                        val params = HashMap<String, String>()

                        val activity = presenter.view
                        params["uuid"] = AppUtils.getOrCreateRegistrationId(activity.mContext)
                        params["log"] = (presenter.plans[0] as Purchase).originalJson
                        params["os"] = "android"
                        // Signed over the map as it stands, i.e. uuid, log and os, before the
                        // signature itself is added.
                        params["signature"] = SignatureHelper.computeSignature(params)

                        // Targets the Registration/checkPurchase endpoint with the request token
                        // from the presenter's view, which is also passed in both trailing
                        // arguments.
                        val apiRequest: ApiRequest =
                            ApiRequest(
                                1,
                                ApiUtils.buildApiUrl(
                                    "Registration",
                                    "checkPurchase",
                                    params,
                                    ApiUtils.getRequestToken(activity.mContext)
                                ),
                                CheckPurchaseResp::class.java,
                                params,
                                tag,
                                activity,
                                activity
                            )
                        // Queued under the "PurchaseActivity" tag after the retry policy is
                        // applied.
                        apiRequest.applyRetryPolicy()
                        val appInstance = MyApplication.getInstance()
                        val tag2 = "PurchaseActivity"
                        appInstance.addToRequestQueue(apiRequest, tag2)

                    } else {
                        var app = owner.activity
                        // No owned subscription: for a user flagged by expired_login, platform ios
                        // gets showIosUserError, android or web goes on to the history query, and
                        // any other platform gets no further action.
                        val expired = app.appPreferences.getBoolean("expired_login")
                        val platform = app.appPreferences.getString("user_platform_expired_login")
                        if (expired) {
                            when (platform) {
                                "ios" -> {
                                    purchaseActivity.showIosUserError()
                                }

                                "android", "web" -> {
                                    val billingClient = billingManager.client
                                    billingClient?.queryPurchaseHistoryAsync(
                                        BillingClient.ProductType.SUBS,
                                        PurchaseResponseListener(
                                            billingManager,
                                            2
                                        )
                                    )
                                }
                            }
                        } else {
                            // Not expired: check the purchase history directly.
                            val billingClient = billingManager.client
                            billingClient?.queryPurchaseHistoryAsync(
                                BillingClient.ProductType.SUBS,
                                PurchaseResponseListener(owner, 2)
                            )
                        }

                    }
                }
            }

            else -> {
                // A successful result calls endConnection once for each acknowledged purchase in
                // the list; failures and unacknowledged purchases leave the connection open.
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    for (purchase in list) {
                        if (purchase.isAcknowledged) {
                            val billingManager = owner
                            val billingClient = billingManager.client
                            billingClient?.endConnection()
                        }
                    }
                }

            }


        }
    }

    override fun onSkuDetailsResponse(
        billingResult: BillingResult,
        skuDetailsList: MutableList<SkuDetails>?
    ) {

        val responseCode = billingResult.responseCode
        // owner.activity supplies the resources and hosts the billing flow.
        val purchaseActivity = owner.activity

        // Codes -2 and -1, SERVICE_UNAVAILABLE, BILLING_UNAVAILABLE and ERROR all show the
        // error_loading message; any other code is ignored.
        when (responseCode) {

            -2, -1 -> {
                val errorMessage = purchaseActivity.resources.getString(R.string.error_loading)
                purchaseActivity.showError(errorMessage)
            }

            BillingClient.BillingResponseCode.OK -> {
                // Starts the purchase for the first returned SKU; an OK result with a null or
                // empty list throws here.
                val flowParams =
                    BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList!![0]).build()
                val billingClient = owner.client

                // The code is null when client is null, and the flow result is then ignored.
                val responseCode1 = billingClient?.launchBillingFlow(purchaseActivity, flowParams)?.responseCode

                if (responseCode1 != null && responseCode1 == 0) {
                    val skuDetailsMap = HashMap<String?, SkuDetails>()
                    for (skuDetails in skuDetailsList) {
                        skuDetailsMap[skuDetails.sku] = skuDetails
                    }
                }
            }

            BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE, BillingClient.BillingResponseCode.BILLING_UNAVAILABLE, BillingClient.BillingResponseCode.ERROR -> {
                val errorMessage = purchaseActivity.resources.getString(R.string.error_loading)
                purchaseActivity.showError(errorMessage)
            }


        }
    }

}
