package purchase

import app.callbacks2.BillingManager
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import app.callbacks2.BillingManager as BillingHelper
import logging.DebugLog

/**
 * Answers of the billing client to the purchase screen's helper. Kind 0 is the acknowledgement of
 * a new purchase. Kind 1 lists the subscriptions the account already owns (after the store said
 * the item is already owned); they are handed to the purchase screen like a purchase just made.
 */
class PurchaseCallback(val helper: BillingManager, val kind: Int) :
    AcknowledgePurchaseResponseListener, PurchasesResponseListener {

    override fun onAcknowledgePurchaseResponse(result: BillingResult) {
        if (result.responseCode != BillingClient.BillingResponseCode.OK) {
            DebugLog.logError()
        }
    }

    override fun onQueryPurchasesResponse(result: BillingResult, purchases: MutableList<Purchase>) {
        if (kind == 1 && result.responseCode == BillingClient.BillingResponseCode.OK && purchases.isNotEmpty()) {
            helper.listener.onPurchasesUpdated(result, purchases)
        }
    }
}
