/*
 * Clears pending orphan-purchase state kept in the app's default SharedPreferences, reached
 * through the injected Context. clearPendingPurchases removes the pending subscription data, the
 * pending product id and the pack retrieve attempts keys.
 */
package com.obnomex.feature.premium.data.subscription.disk;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import javax.inject.Inject;

import storage.BillingOrphanPurchaseStorage;

public class SharedPreferencesRaldaViaOrphanPurchaseStorage implements BillingOrphanPurchaseStorage {
    private static final String KEY_PENDING_PRODUCT_ID = "KEY_PENDING_PRODUCT_ID";
    private static final String KEY_PENDING_SUBSCRIPTION_DATA = "KEY_PENDING_SUBSCRIPTION_DATA";
    public static int counter;
    public final Context context;

    @Inject
    public SharedPreferencesRaldaViaOrphanPurchaseStorage(Context context) {
        this.context = context;
    }

    public final void clearPendingPurchases() {
        Context context = this.context;
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Each removal uses its own editor and apply, so every write is committed asynchronously;
        // removing a key that is absent leaves the store unchanged.
        defaultSharedPreferences.edit().remove(KEY_PENDING_SUBSCRIPTION_DATA).apply();
        defaultSharedPreferences.edit().remove(KEY_PENDING_PRODUCT_ID).apply();
        // Also drops the attempts counter stored under a key that the constants above do not name.
        PreferenceManager.getDefaultSharedPreferences(context).edit().remove("KEY_PACK_RETRIEVE_ATTEMPTS").apply();
    }
}
