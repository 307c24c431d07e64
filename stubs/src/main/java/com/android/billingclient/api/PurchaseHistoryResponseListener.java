package com.android.billingclient.api;

/** Stand-in for Play Billing's PurchaseHistoryResponseListener: receives the account's purchase history. */
public interface PurchaseHistoryResponseListener {
    void onPurchaseHistoryResponse(BillingResult billingResult, java.util.List<PurchaseHistoryRecord> records);
}
