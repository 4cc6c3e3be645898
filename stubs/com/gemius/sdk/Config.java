// Stand-in for the Gemius SDK's global settings (com.gemius.sdk.Config), which no registry here
// serves. The settings are kept in memory; nothing is sent anywhere.
package com.gemius.sdk;

import android.content.Context;

public final class Config {
    private static volatile String appName;
    private static volatile String appVersion;
    private static volatile boolean loggingEnabled;
    private static volatile boolean userTrackingEnabled = true;

    private Config() {
    }

    public static void setAppInfo(String name, String version) {
        appName = name;
        appVersion = version;
    }

    public static String getAppName() {
        return appName;
    }

    public static String getAppVersion() {
        return appVersion;
    }

    public static void setLoggingEnabled(boolean enabled) {
        loggingEnabled = enabled;
    }

    public static boolean isLoggingEnabled() {
        return loggingEnabled;
    }

    public static void setUserTrackingEnabled(boolean enabled) {
        userTrackingEnabled = enabled;
    }

    public static boolean isUserTrackingEnabled() {
        return userTrackingEnabled;
    }

    /** Tracking cookies are kept only while user tracking is on. */
    public static boolean cookiesEnabled() {
        return userTrackingEnabled;
    }

    /** Removes the cookies that the SDK keeps for tracking (its "GemiusSharedPrefs" preferences). */
    public static void clearTrackingCookies(Context context) {
        context.getSharedPreferences("GemiusSharedPrefs", Context.MODE_PRIVATE).edit().clear().apply();
    }
}
