// Stand-in for the Google Play Billing client (com.android.billingclient:billing), which no registry here serves.
package com.android.billingclient.api;

public interface PurchasesResponseListener {
    void onQueryPurchasesResponse(BillingResult billingResult, java.util.List<Purchase> purchases);
}
