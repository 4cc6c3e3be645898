// Stand-in for Google Analytics for Android (com.google.android.gms:play-services-analytics,
// ecommerce.ProductAction), which no registry here serves: a checkout or purchase step, as hit
// fields (&pa, &cos, &ti, &tr).
package com.google.android.gms.analytics.ecommerce;

import java.util.HashMap;
import java.util.Map;

public class ProductAction {
    public static final String ACTION_CHECKOUT = "checkout";
    public static final String ACTION_PURCHASE = "purchase";

    private final Map<String, String> fields = new HashMap<>();

    public ProductAction(String action) {
        fields.put("&pa", action);
    }

    public ProductAction setCheckoutStep(int step) { fields.put("&cos", String.valueOf(step)); return this; }

    public ProductAction setTransactionId(String transactionId) { fields.put("&ti", transactionId); return this; }

    public ProductAction setTransactionRevenue(double revenue) { fields.put("&tr", String.valueOf(revenue)); return this; }

    public Map<String, String> build() {
        return new HashMap<>(fields);
    }
}
