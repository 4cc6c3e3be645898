// Stand-in for Firebase Performance's device cache (com.google.firebase.perf.config), which no
// registry here serves, with the member its callers use under its shrunk name: the preferences its
// settings are kept in, opened by its callers.
package com.google.firebase.perf.config;

import android.content.SharedPreferences;

public class DeviceCacheManager {
    public SharedPreferences a;
}
