/*
 * Stand-in for Google Play Billing, which no registry here serves. It answers unpaid: setup
 * succeeds, it owns nothing and a purchase never goes through; only a test's own call to
 * BillingClient.setOwnedProductsForTest makes it own a product.
 */
package com.android.billingclient.api;

public class QueryPurchasesParams {

    final String productType;

    private QueryPurchasesParams(String productType) {
        this.productType = productType;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private String productType;

        public Builder setProductType(String productType) {
            this.productType = productType;
            return this;
        }

        public QueryPurchasesParams build() {
            // Accepts a null type; Play Billing throws.
            return new QueryPurchasesParams(productType);
        }
    }
}
