package com.android.billingclient.api;

/** Stand-in for Play Billing's PurchasesResponseListener: receives the purchases the account owns. */
public interface PurchasesResponseListener {
    void onQueryPurchasesResponse(BillingResult billingResult, java.util.List<Purchase> purchases);
}
