// Stand-in for the Google Play Billing client (com.android.billingclient:billing), which no registry
// here serves. There is no store on this machine: billing is unavailable, with no products and no
// purchases, unless a test's own call to setTestStore says otherwise. No purchase flow completes
// unless a test's own call to setTestPayments says which purchase a flow pays with.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BillingClient {
    private static volatile boolean testStoreAvailable;
    private static volatile List<SkuDetails> testProducts = Collections.emptyList();
    private static volatile Map<String, List<Purchase>> testPurchases = Collections.emptyMap();
    private static volatile List<Purchase> testPayments = Collections.emptyList();

    private final PurchasesUpdatedListener listener;
    private volatile boolean connected;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    /**
     * For tests only: makes billing available, with these products and these purchases by
     * product type ("inapp", "subs"). Nothing in the app calls it.
     */
    public static void setTestStore(boolean available, List<SkuDetails> products, Map<String, List<Purchase>> purchasesByType) {
        testStoreAvailable = available;
        testProducts = new ArrayList<>(products);
        testPurchases = new HashMap<>(purchasesByType);
        testPayments = Collections.emptyList();
    }

    /** For tests only: a purchase flow for one of these purchases' products is paid with it. */
    public static void setTestPayments(List<Purchase> purchases) {
        testPayments = new ArrayList<>(purchases);
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public boolean isReady() {
        return connected;
    }

    /**
     * Unlike Play Billing, which answers setup asynchronously, this stub calls
     * onBillingSetupFinished before startConnection returns, on the caller's thread, and never
     * calls onBillingServiceDisconnected.
     */
    public void startConnection(BillingClientStateListener stateListener) {
        if (testStoreAvailable) {
            connected = true;
            stateListener.onBillingSetupFinished(result(BillingResponseCode.OK, ""));
        } else {
            stateListener.onBillingSetupFinished(unavailable());
        }
    }

    public void endConnection() {
        connected = false;
    }

    /**
     * Answered at once on the caller's thread, where Play Billing answers asynchronously; the
     * other queries and acknowledgePurchase here answer the same way.
     */
    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener responseListener) {
        if (!connected) {
            responseListener.onSkuDetailsResponse(disconnected(), null);
            return;
        }
        List<SkuDetails> found = new ArrayList<>();
        for (SkuDetails details : testProducts) {
            if (details.getType().equals(params.getSkuType()) && params.getSkusList().contains(details.getSku())) {
                found.add(details);
            }
        }
        responseListener.onSkuDetailsResponse(result(BillingResponseCode.OK, ""), found);
    }

    public void queryPurchasesAsync(String skuType, PurchasesResponseListener responseListener) {
        if (!connected) {
            responseListener.onQueryPurchasesResponse(disconnected(), Collections.emptyList());
            return;
        }
        responseListener.onQueryPurchasesResponse(result(BillingResponseCode.OK, ""), purchasesOf(skuType));
    }

    public Purchase.PurchasesResult queryPurchases(String skuType) {
        if (!connected) {
            return new Purchase.PurchasesResult(disconnected(), null);
        }
        return new Purchase.PurchasesResult(result(BillingResponseCode.OK, ""), purchasesOf(skuType));
    }

    public void queryPurchaseHistoryAsync(String skuType, PurchaseHistoryResponseListener responseListener) {
        if (!connected) {
            responseListener.onPurchaseHistoryResponse(disconnected(), null);
            return;
        }
        List<PurchaseHistoryRecord> records = new ArrayList<>();
        for (Purchase purchase : purchasesOf(skuType)) {
            try {
                records.add(new PurchaseHistoryRecord(purchase.getOriginalJson(), purchase.getSignature()));
            } catch (org.json.JSONException e) {
                throw new IllegalStateException(e);
            }
        }
        responseListener.onPurchaseHistoryResponse(result(BillingResponseCode.OK, ""), records);
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener responseListener) {
        if (!connected) {
            responseListener.onAcknowledgePurchaseResponse(disconnected());
            return;
        }
        for (List<Purchase> purchases : testPurchases.values()) {
            for (Purchase purchase : purchases) {
                if (purchase.getPurchaseToken().equals(params.getPurchaseToken())) {
                    responseListener.onAcknowledgePurchaseResponse(result(BillingResponseCode.OK, ""));
                    return;
                }
            }
        }
        responseListener.onAcknowledgePurchaseResponse(result(BillingResponseCode.ITEM_NOT_OWNED, "Item not owned"));
    }

    /** No store can take a payment here: the flow is refused, or cancelled when a test made billing available (or paid, as it says). */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!connected) {
            return disconnected();
        }
        for (Purchase paid : testPayments) {
            if (paid.getSkus().contains(params.getSkuDetails().getSku())) {
                BillingResult ok = result(BillingResponseCode.OK, "");
                new Handler(Looper.getMainLooper()).post(() -> listener.onPurchasesUpdated(ok, Collections.singletonList(paid)));
                return ok;
            }
        }
        BillingResult cancelled = result(BillingResponseCode.USER_CANCELED, "No store on this device");
        // The store answers after the flow has started, on the main thread, as the real client does.
        new Handler(Looper.getMainLooper()).post(() -> listener.onPurchasesUpdated(cancelled, null));
        return cancelled;
    }

    private List<Purchase> purchasesOf(String skuType) {
        List<Purchase> purchases = testPurchases.get(skuType);
        return purchases != null ? new ArrayList<>(purchases) : new ArrayList<>();
    }

    private static BillingResult unavailable() {
        return result(BillingResponseCode.BILLING_UNAVAILABLE, "Google Play Billing is not available on this device");
    }

    private static BillingResult disconnected() {
        return testStoreAvailable
                ? result(BillingResponseCode.SERVICE_DISCONNECTED, "Client is not ready")
                : unavailable();
    }

    private static BillingResult result(int code, String message) {
        return BillingResult.newBuilder().setResponseCode(code).setDebugMessage(message).build();
    }

    public static final class Builder {
        private final Context context;
        private PurchasesUpdatedListener listener;

        private Builder(Context context) {
            this.context = context;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Does nothing, and build does not require it. Play Billing's build throws
         * IllegalArgumentException when enablePendingPurchases was not called.
         */
        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            if (context == null) throw new IllegalArgumentException("Please provide a valid Context.");
            if (listener == null) throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            return new BillingClient(listener);
        }
    }

    public @interface SkuType {
        String INAPP = "inapp";
        String SUBS = "subs";
    }

    /**
     * Only five of Play Billing's response codes, with the same values.
     */
    public @interface BillingResponseCode {
        int SERVICE_DISCONNECTED = -1;
        int OK = 0;
        int USER_CANCELED = 1;
        int BILLING_UNAVAILABLE = 3;
        int ITEM_NOT_OWNED = 8;
    }
}
