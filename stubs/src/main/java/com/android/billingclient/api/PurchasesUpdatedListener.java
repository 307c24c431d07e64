package com.android.billingclient.api;

/** Stand-in for Play Billing's PurchasesUpdatedListener: told the outcome of a purchase flow. */
public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(BillingResult billingResult, java.util.List<Purchase> purchases);
}
