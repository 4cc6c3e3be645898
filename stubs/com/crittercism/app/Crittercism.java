// Stand-in for the Crittercism (Apteligent) crash and breadcrumb SDK (com.crittercism.app
// .Crittercism), which no registry here serves. It only writes to the Android log; nothing is sent.
package com.crittercism.app;

import android.content.Context;
import android.util.Log;

public final class Crittercism {
    private static final String TAG = "Crittercism";

    private Crittercism() {
    }

    public static void initialize(Context context, String appId) {
        Log.d(TAG, "initialize " + appId);
    }

    public static void setUsername(String username) {
        Log.d(TAG, "username " + username);
    }

    public static void leaveBreadcrumb(String breadcrumb) {
        Log.d(TAG, "breadcrumb " + breadcrumb);
    }
}
