// Stand-in for the Gemius SDK's internal logger (com.gemius.sdk.a.a.a, the library's own
// obfuscated name), which no registry here serves. Writes to the Android log while
// Config.setLoggingEnabled(true) is in force.
package com.gemius.sdk.a.a;

import android.util.Log;
import com.gemius.sdk.Config;

public final class a {
    private static final String TAG = "GemiusSDK";

    private a() {
    }

    public static void a(String message) {
        if (Config.isLoggingEnabled()) Log.d(TAG, message);
    }

    public static void b(String message, Throwable throwable) {
        if (Config.isLoggingEnabled()) Log.w(TAG, message, throwable);
    }
}
