// Stand-in for Play Billing's SkuDetailsResponseListener: receives the store details of the asked products.
package com.android.billingclient.api;

public interface SkuDetailsResponseListener {
    void onSkuDetailsResponse(BillingResult billingResult, java.util.List<SkuDetails> skuDetailsList);
}
