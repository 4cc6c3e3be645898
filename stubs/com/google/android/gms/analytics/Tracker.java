// Stand-in for Google Analytics for Android (com.google.android.gms:play-services-analytics,
// Tracker), which no registry here serves: keeps the parameters set on it and adds them to each
// hit it sends; a hit is logged unless the app opted out, nothing reaches Google.
package com.google.android.gms.analytics;

import android.util.Log;
import java.util.HashMap;
import java.util.Map;

public class Tracker {
    private final GoogleAnalytics analytics;
    private final int configResId;
    private final Map<String, String> params = new HashMap<>();

    Tracker(GoogleAnalytics analytics, int configResId) {
        this.analytics = analytics;
        this.configResId = configResId;
    }

    public void set(String key, String value) {
        if (value == null) params.remove(key); else params.put(key, value);
    }

    public String get(String key) {
        return params.get(key);
    }

    public void setScreenName(String screenName) {
        set("&cd", screenName);
    }

    public void send(Map<String, String> hit) {
        if (analytics.getAppOptOut()) return;
        Map<String, String> all = new HashMap<>(params);
        all.putAll(hit);
        Log.d("GAv4", "Hit for tracker " + configResId + ": " + all);
    }
}
