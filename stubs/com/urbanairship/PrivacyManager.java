// Stand-in for PrivacyManager of the Airship Android SDK, which no registry here serves: which
// Airship features the user allows, kept in the app's preferences.
package com.urbanairship;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the enabled features as one bit mask in shared preferences, with all features on until the
 * mask is first set. From all on, disable(FEATURE_PUSH) stores 0xFB; isEnabled(FEATURE_PUSH,
 * FEATURE_ANALYTICS) then masks 0x14 down to 0x10 and gives false.
 */
public class PrivacyManager {
    public static final int FEATURE_NONE = 0;
    public static final int FEATURE_IN_APP_AUTOMATION = 1;
    public static final int FEATURE_MESSAGE_CENTER = 1 << 1;
    public static final int FEATURE_PUSH = 1 << 2;
    public static final int FEATURE_ANALYTICS = 1 << 4;
    public static final int FEATURE_TAGS_AND_ATTRIBUTES = 1 << 5;
    public static final int FEATURE_CONTACTS = 1 << 6;
    public static final int FEATURE_LOCATION = 1 << 7;
    public static final int FEATURE_ALL = 0xFF;

    private static final String KEY = "com.urbanairship.PrivacyManager.enabledFeatures";

    private final SharedPreferences preferences;

    PrivacyManager(Context context) {
        preferences = context.getSharedPreferences("com.urbanairship.preferences", Context.MODE_PRIVATE);
    }

    public synchronized int getEnabledFeatures() { return preferences.getInt(KEY, FEATURE_ALL); }

    public synchronized void setEnabledFeatures(int... features) {
        preferences.edit().putInt(KEY, combine(features)).apply();
    }

    public synchronized void enable(int... features) {
        setEnabledFeatures(getEnabledFeatures() | combine(features));
    }

    public synchronized void disable(int... features) {
        setEnabledFeatures(getEnabledFeatures() & ~combine(features));
    }

    /** True when every one of the features is enabled. */
    public boolean isEnabled(int... features) {
        int wanted = combine(features);
        return wanted == FEATURE_NONE ? getEnabledFeatures() == FEATURE_NONE : (getEnabledFeatures() & wanted) == wanted;
    }

    private static int combine(int... features) {
        int result = FEATURE_NONE;
        if (features != null) for (int feature : features) result |= feature;
        return result;
    }
}
