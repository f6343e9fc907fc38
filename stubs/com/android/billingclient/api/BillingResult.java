/*
 * Stand-in for Google Play Billing, which no registry here serves. It answers unpaid: setup
 * succeeds, it owns nothing and a purchase never goes through; only a test's own call to
 * BillingClient.setOwnedProductsForTest makes it own a product.
 */
package com.android.billingclient.api;

public class BillingResult {

    private final int responseCode;

    BillingResult(int responseCode) {
        this.responseCode = responseCode;
    }

    public int getResponseCode() {
        return responseCode;
    }
}
