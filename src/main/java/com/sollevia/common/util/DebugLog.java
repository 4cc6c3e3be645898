package com.sollevia.common.util;

import android.util.Log;

/**
 * Debug logging that is off unless the "DebugLog" log tag is enabled at DEBUG level on the device
 * (adb shell setprop log.tag.DebugLog DEBUG).
 */
public final class DebugLog {
    private static final String TAG = "DebugLog";

    private DebugLog() {
    }

    public static boolean isEnabled() {
        return Log.isLoggable(TAG, Log.DEBUG);
    }

    public static void i(String message) {
        i(TAG, message);
    }

    public static void i(String tag, String message) {
        if (isEnabled()) {
            Log.i(tag, message);
        }
    }

    public static void printStackTrace(Throwable throwable) {
        if (isEnabled()) {
            Log.w(TAG, throwable);
        }
    }
}
