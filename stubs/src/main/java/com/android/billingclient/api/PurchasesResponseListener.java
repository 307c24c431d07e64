// Stand-in for Play Billing's PurchasesResponseListener: receives the purchases the account owns.
package com.android.billingclient.api;

public interface PurchasesResponseListener {
    void onQueryPurchasesResponse(BillingResult billingResult, java.util.List<Purchase> purchases);
}
