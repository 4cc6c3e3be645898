// Stand-in for the Google Play Billing client (com.android.billingclient:billing), which no registry here serves.
// What a purchase flow is for: the product, and for a change of subscription the old one.
package com.android.billingclient.api;

public class BillingFlowParams {
    private SkuDetails skuDetails;
    private SubscriptionUpdateParams subscriptionUpdateParams;

    public SkuDetails getSkuDetails() {
        return skuDetails;
    }

    public SubscriptionUpdateParams getSubscriptionUpdateParams() {
        return subscriptionUpdateParams;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private SkuDetails skuDetails;
        private SubscriptionUpdateParams subscriptionUpdateParams;

        private Builder() {
        }

        public Builder setSkuDetails(SkuDetails skuDetails) {
            this.skuDetails = skuDetails;
            return this;
        }

        public Builder setSubscriptionUpdateParams(SubscriptionUpdateParams params) {
            this.subscriptionUpdateParams = params;
            return this;
        }

        public BillingFlowParams build() {
            if (skuDetails == null) throw new IllegalArgumentException("Details of the products must be provided.");
            BillingFlowParams params = new BillingFlowParams();
            params.skuDetails = skuDetails;
            params.subscriptionUpdateParams = subscriptionUpdateParams;
            return params;
        }
    }

    public static class SubscriptionUpdateParams {
        private String oldSkuPurchaseToken;
        private int replaceSkusProrationMode;

        public String getOldSkuPurchaseToken() {
            return oldSkuPurchaseToken;
        }

        public int getReplaceSkusProrationMode() {
            return replaceSkusProrationMode;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static class Builder {
            private final SubscriptionUpdateParams params = new SubscriptionUpdateParams();

            private Builder() {
            }

            public Builder setOldSkuPurchaseToken(String purchaseToken) {
                params.oldSkuPurchaseToken = purchaseToken;
                return this;
            }

            public Builder setReplaceSkusProrationMode(int mode) {
                params.replaceSkusProrationMode = mode;
                return this;
            }

            /**
             * This stub checks nothing and returns the builder's own object, so setters called
             * after build() still change the params already built; Play Billing's build() returns
             * a new object and throws IllegalArgumentException when no old purchase token is set.
             */
            public SubscriptionUpdateParams build() {
                return params;
            }
        }
    }
}
