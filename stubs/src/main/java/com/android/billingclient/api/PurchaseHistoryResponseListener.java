// Stand-in for Play Billing's PurchaseHistoryResponseListener: receives the account's purchase history.
package com.android.billingclient.api;

public interface PurchaseHistoryResponseListener {
    void onPurchaseHistoryResponse(BillingResult billingResult, java.util.List<PurchaseHistoryRecord> records);
}
