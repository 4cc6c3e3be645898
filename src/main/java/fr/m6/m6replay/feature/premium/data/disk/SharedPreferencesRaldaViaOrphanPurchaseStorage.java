/*
 * Keeps a pending in-app purchase SKU and a retrieve-attempt count in the default
 * SharedPreferences, behind BillingOrphanPurchaseStorage. savePendingSku writes the SKU and zeroes
 * the stored count. incrementRetrieveAttempts bumps a static counter and mirrors it to
 * preferences, and clearPendingPurchase removes all three keys. getPendingSku returns null, and
 * clears everything, when the stored SKU is missing or empty.
 */
package fr.m6.m6replay.feature.premium.data.disk;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import app.core.shared.feature.premium.billing.storage.BillingOrphanPurchaseStorage;

public class SharedPreferencesRaldaViaOrphanPurchaseStorage implements BillingOrphanPurchaseStorage {

    private static final String KEY_PENDING_SKU = "KEY_PENDING_SKU";
    private static final String KEY_PENDING_SUBSCRIPTION_DATA = "KEY_PENDING_SUBSCRIPTION_DATA";
    private static final String KEY_PACK_RETRIEVE_ATTEMPTS = "KEY_PACK_RETRIEVE_ATTEMPTS";

    public Context mContext;
    /**
     * Static, so it is shared by every instance. It starts at 0 and is seeded from preferences
     * only when an increment finds it still at 0. Neither clearPendingPurchase nor savePendingSku
     * touches it.
     */
    public static int sRetrieveAttempts;

    public SharedPreferencesRaldaViaOrphanPurchaseStorage(Context context) {
        mContext = context;
    }

    @Override
    public String getPendingSku() {
        String hasPendingSku = PreferenceManager.getDefaultSharedPreferences(mContext).getString(KEY_PENDING_SKU, null);
        // A missing key yields null, and TextUtils.isEmpty treats null and an empty string alike,
        // so both reach the clearing branch.
        if (!TextUtils.isEmpty(hasPendingSku)) {
            return hasPendingSku;
        } else {
            clearPendingPurchase();
            return null;
        }
    }

    @Override
    public void clearPendingPurchase() {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(mContext);
        // KEY_PENDING_SUBSCRIPTION_DATA is only ever removed in this class. Each removal is its
        // own asynchronous apply.
        sharedPreferences.edit().remove(KEY_PENDING_SUBSCRIPTION_DATA).apply();
        sharedPreferences.edit().remove(KEY_PENDING_SKU).apply();
        PreferenceManager.getDefaultSharedPreferences(mContext).edit().remove(KEY_PACK_RETRIEVE_ATTEMPTS).apply();
    }


    @Override
    public boolean hasPendingSku() {
        // Tests key presence only, so a stored empty string counts as pending here even though
        // getPendingSku would return null for it.
        return PreferenceManager.getDefaultSharedPreferences(mContext).contains(KEY_PENDING_SKU);
    }

    @Override
    public void savePendingSku(String sku) {
        PreferenceManager.getDefaultSharedPreferences(mContext).edit().putString(KEY_PENDING_SKU, sku).apply();
        // Saving a new SKU restarts the persisted attempt count at zero.
        PreferenceManager.getDefaultSharedPreferences(mContext).edit().putInt(KEY_PACK_RETRIEVE_ATTEMPTS, 0).apply();
    }

    @Override
    public boolean hasRetryAttempts() {
        // Reads only the static counter, so it turns true once incrementRetrieveAttempts has run
        // since the class was loaded.
        return sRetrieveAttempts >= 1;
    }

    @Override
    public void incrementRetrieveAttempts() {
        // Example: stored count 2 and static 0 gives 2 after seeding, then the pre-increment makes
        // 3, which is written back.
        if (sRetrieveAttempts == 0) {
            sRetrieveAttempts = PreferenceManager.getDefaultSharedPreferences(mContext)
                    .getInt(KEY_PACK_RETRIEVE_ATTEMPTS, 0);
        }
        PreferenceManager.getDefaultSharedPreferences(mContext).edit().putInt(KEY_PACK_RETRIEVE_ATTEMPTS,
                ++sRetrieveAttempts).apply();
    }
}
