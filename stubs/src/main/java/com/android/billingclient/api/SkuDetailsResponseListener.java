package com.android.billingclient.api;

/** Stand-in for Play Billing's SkuDetailsResponseListener: receives the store details of the asked products. */
public interface SkuDetailsResponseListener {
    void onSkuDetailsResponse(BillingResult billingResult, java.util.List<SkuDetails> skuDetailsList);
}
