// Stand-in for the Airship SDK's logger (com.urbanairship.Logger), which no registry here serves:
// formats the message with its arguments and writes it to the Android log.
package com.urbanairship;

import android.util.Log;

public final class Logger {
    private static final String TAG = "UALib";

    private Logger() {
    }

    public static void warn(String message, Object... args) {
        Log.w(TAG, args.length == 0 ? message : String.format(message, args));
    }
}
