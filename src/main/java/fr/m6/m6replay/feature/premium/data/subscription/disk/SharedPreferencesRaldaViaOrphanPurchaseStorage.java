/*
 * Tracks a pending purchase in the default shared preferences: the pending SKU, pending
 * subscription data and a count of pack retrieval attempts. refresh raises the count, isEnabled
 * reports whether at least one attempt has been counted, getLabel returns the pending SKU, and
 * release removes all three keys.
 */
package fr.m6.m6replay.feature.premium.data.subscription.disk;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import app.profile.api.ProfileSource;

import javax.inject.Inject;

public class SharedPreferencesRaldaViaOrphanPurchaseStorage implements ProfileSource {

    /**
     * Static, so every instance shares one count for the process; refresh seeds it from
     * preferences while it is still 0.
     */
    public static int retrieveAttempts;

    public Context context;

    @Inject
    public SharedPreferencesRaldaViaOrphanPurchaseStorage(Context context) {
        this.context = context;
    }

    @Override
    public final String getLabel() {
        String pendingSku = PreferenceManager.getDefaultSharedPreferences(context).getString("KEY_PENDING_SKU", null);
        // A missing or empty SKU clears the pending state through release and makes this return
        // null.
        if (!TextUtils.isEmpty(pendingSku)) {
            return pendingSku;
        } else {
            release();
        }
        return null;
    }

    @Override
    public final void refresh() {
        // Example: with 2 saved and the field at 0, the field becomes 2, then 3, and 3 is saved;
        // later calls skip the read.
        if (retrieveAttempts == 0) {
            retrieveAttempts = PreferenceManager.getDefaultSharedPreferences(context).getInt("KEY_PACK_RETRIEVE_ATTEMPTS", 0);
        }
        retrieveAttempts++;
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putInt("KEY_PACK_RETRIEVE_ATTEMPTS", retrieveAttempts).apply();
    }

    @Override
    public final void release() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        preferences.edit().remove("KEY_PENDING_SUBSCRIPTION_DATA").apply();
        preferences.edit().remove("KEY_PENDING_SKU").apply();

        // The saved count is removed, but the in-memory retrieveAttempts is not reset here.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .remove("KEY_PACK_RETRIEVE_ATTEMPTS").apply();
    }

    @Override
    public final boolean isEnabled() {
        return retrieveAttempts >= 1;
    }
}
