// Stand-in for Play Billing's BillingClient (the Play Store's billing service can't be reached here). It connects
// at once and answers from what it holds: the store's products and the account's purchases, which only a test's
// own call sets (setCatalogue, setPurchases). With nothing set, product queries answer an empty list and purchase
// queries none: the account is unpaid. A purchase flow never buys: it reports the product as already owned when a
// test has set a purchase of it, else that the user cancelled. Answers come on the main thread, as posted tasks.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.json.JSONException;

public class BillingClient {
    /** Response codes of the billing calls. */
    public static final class BillingResponseCode {
        public static final int SERVICE_TIMEOUT = -3;
        public static final int FEATURE_NOT_SUPPORTED = -2;
        public static final int SERVICE_DISCONNECTED = -1;
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int SERVICE_UNAVAILABLE = 2;
        public static final int BILLING_UNAVAILABLE = 3;
        public static final int ITEM_UNAVAILABLE = 4;
        public static final int DEVELOPER_ERROR = 5;
        public static final int ERROR = 6;
        public static final int ITEM_ALREADY_OWNED = 7;
        public static final int ITEM_NOT_OWNED = 8;
    }

    /** Product types (older name). */
    public static final class SkuType {
        public static final String INAPP = "inapp";
        public static final String SUBS = "subs";
    }

    /** Product types. */
    public static final class ProductType {
        public static final String INAPP = "inapp";
        public static final String SUBS = "subs";
    }

    private static final List<SkuDetails> catalogue = new ArrayList<>();
    private static final List<Purchase> purchases = new ArrayList<>();

    /** Test setup only: the products the store offers. */
    public static synchronized void setCatalogue(SkuDetails... products) {
        catalogue.clear();
        catalogue.addAll(Arrays.asList(products));
    }

    /** Test setup only: the purchases the account owns. */
    public static synchronized void setPurchases(Purchase... owned) {
        purchases.clear();
        purchases.addAll(Arrays.asList(owned));
    }

    private final PurchasesUpdatedListener listener;
    private final Handler main = new Handler(Looper.getMainLooper());
    private boolean ready;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    /**
     * The context is not used here, while Play Billing's client uses it to bind to the Play
     * Store's billing service.
     */
    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    /** Builds a client. */
    public static class Builder {
        private PurchasesUpdatedListener listener;

        public Builder enablePendingPurchases() {
            return this;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            if (listener == null) throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            return new BillingClient(listener);
        }
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * Setup here always succeeds and onBillingServiceDisconnected is never called, whereas Play
     * Billing's connection can fail or drop later.
     */
    public void startConnection(BillingClientStateListener stateListener) {
        ready = true;
        main.post(() -> stateListener.onBillingSetupFinished(result(BillingResponseCode.OK)));
    }

    public void endConnection() {
        ready = false;
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener answer) {
        List<SkuDetails> found = new ArrayList<>();
        synchronized (BillingClient.class) {
            for (SkuDetails d : catalogue) {
                if (params.skus.contains(d.getSku()) && (params.type == null || params.type.equals(d.getType()))) found.add(d);
            }
        }
        main.post(() -> answer.onSkuDetailsResponse(result(ready ? BillingResponseCode.OK : BillingResponseCode.SERVICE_DISCONNECTED), ready ? found : null));
    }

    /**
     * The product type is ignored here: every purchase a test has set comes back whatever type is
     * asked, whereas Play Billing answers only purchases of that type.
     */
    public void queryPurchasesAsync(String productType, PurchasesResponseListener answer) {
        List<Purchase> owned = ready ? owned() : new ArrayList<>();
        main.post(() -> answer.onQueryPurchasesResponse(result(ready ? BillingResponseCode.OK : BillingResponseCode.SERVICE_DISCONNECTED), owned));
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener answer) {
        queryPurchasesAsync(params.productType, answer);
    }

    /**
     * The product type is ignored here too, and the history is just the currently set purchases,
     * whereas Play Billing answers the purchase history of the asked type.
     */
    public void queryPurchaseHistoryAsync(String productType, PurchaseHistoryResponseListener answer) {
        List<PurchaseHistoryRecord> records = new ArrayList<>();
        try {
            for (Purchase p : owned()) records.add(new PurchaseHistoryRecord(p.getOriginalJson(), p.getSignature()));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        main.post(() -> answer.onPurchaseHistoryResponse(result(ready ? BillingResponseCode.OK : BillingResponseCode.SERVICE_DISCONNECTED), ready ? records : null));
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!ready) return result(BillingResponseCode.SERVICE_DISCONNECTED);
        boolean owned = false;
        for (Purchase p : owned()) owned |= p.getSkus().contains(params.skuDetails.getSku());
        int outcome = owned ? BillingResponseCode.ITEM_ALREADY_OWNED : BillingResponseCode.USER_CANCELED;
        main.post(() -> listener.onPurchasesUpdated(result(outcome), null));
        return result(BillingResponseCode.OK);
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener answer) {
        int code = BillingResponseCode.ITEM_NOT_OWNED;
        for (Purchase p : ready ? owned() : new ArrayList<Purchase>()) {
            if (p.getPurchaseToken().equals(params.purchaseToken)) {
                try {
                    p.json.put("acknowledged", true);
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
                code = BillingResponseCode.OK;
            }
        }
        int answered = ready ? code : BillingResponseCode.SERVICE_DISCONNECTED;
        main.post(() -> answer.onAcknowledgePurchaseResponse(result(answered)));
    }

    private static synchronized List<Purchase> owned() {
        return new ArrayList<>(purchases);
    }

    private static BillingResult result(int code) {
        return new BillingResult(code, code == BillingResponseCode.OK ? "" : "billing response " + code);
    }
}
