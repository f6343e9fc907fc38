/*
 * Stand-in for Google Play Billing, which no registry here serves. It answers unpaid: setup
 * succeeds, it owns nothing and a purchase never goes through; only a test's own call to
 * BillingClient.setOwnedProductsForTest makes it own a product.
 */
package com.android.billingclient.api;

public class ProductDetails {

    private final String productId;
    private final String productType;

    ProductDetails(String productId, String productType) {
        this.productId = productId;
        this.productType = productType;
    }

    public String getProductId() {
        return productId;
    }
}
