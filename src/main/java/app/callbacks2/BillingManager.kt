/*
 * Wraps a Play Billing client for the purchase screen: connect() builds and starts the client, and
 * the query methods ask for subscription SKU details, passing the answers to callback objects.
 */
package app.callbacks2

import air.ltm.Ireadarabic.auth.packages.PurchaseActivity
import app.callbacks.DispatchingCallback
import collections.EmptyListHolder
import app.handlers.DispatchHandler
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.SkuDetailsParams
import java.util.ArrayList

/**
 * activity is the client's context and holds the preferences, listener receives purchase updates,
 * and purchaseActivity is used by the callbacks for screen actions.
 */
class BillingManager(
    val activity: PurchaseActivity,
    val listener: PurchaseActivity,
    val purchaseActivity: PurchaseActivity
) {
    /**
     * Stays null until connect(), and every query uses a safe call, so querying earlier does
     * nothing.
     */
    var client: BillingClient? = null

    /**
     * Must hold an Iterable of String SKUs when querySubscriptions runs; anything else fails the
     * cast.
     */
    var skus: Any? = null

    fun connect() {
        skus = EmptyListHolder.EMPTY
        val build = BillingClient.newBuilder(this.activity).enablePendingPurchases()
            .setListener(this.listener).build()
        this.client = build
        build?.startConnection(DispatchHandler(25, this))
    }


    fun querySubscriptions() {
        val objectRef = kotlin.jvm.internal.Ref.ObjectRef<HashMap<String, String>?>()
        val index = ArrayList<String?>()
        for (str in this.skus as Iterable<*>) {
            index.add(str as String?)
        }
        val newBuilder = SkuDetailsParams.newBuilder()
        newBuilder.setSkusList(index).setType(BillingClient.SkuType.SUBS)
        this.client?.querySkuDetailsAsync(
            newBuilder.build(),
            DispatchingCallback(this, 17, objectRef)
        )
    }

    fun querySku(str: String?) {
        val arrayList: MutableList<String?> = ArrayList()
        arrayList.add(str);
        val newBuilder = SkuDetailsParams.newBuilder()
        newBuilder.setSkusList(arrayList).setType(BillingClient.SkuType.SUBS)
        this.client?.querySkuDetailsAsync(
            newBuilder.build(),
            PurchaseResponseListener(this, 4)
        )
    }

}
