/*
 * Stand-in for Google Play Billing, which no registry here serves. It answers unpaid: setup
 * succeeds, it owns nothing and a purchase never goes through; only a test's own call to
 * BillingClient.setOwnedProductsForTest makes it own a product.
 */
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesResponseListener {
    void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases);
}
