// Stand-in for the NPAW Youbora v5 plugin base (com.npaw.youbora.plugins.PluginGeneric), which no
// registry here serves. An analytics stand-in: it keeps its options and the player it monitors and
// logs each view event while "enableAnalytics" is on; nothing is sent anywhere.
package com.npaw.youbora.plugins;

import android.util.Log;
import java.util.LinkedHashMap;
import java.util.Map;

public class PluginGeneric {
    private static final String TAG = "Youbora";

    public boolean startAutoDetectionEnabled = true;

    protected final Map<Object, Object> options = new LinkedHashMap<>();
    protected Object player;
    private boolean started;

    public PluginGeneric(Map<?, ?> options) {
        if (options != null) this.options.putAll(options);
    }

    public Map<Object, Object> getOptions() {
        return options;
    }

    public Object getPlayer() {
        return player;
    }

    public boolean isStarted() {
        return started;
    }

    public void startMonitoring(Object player) {
        this.player = player;
        report("startMonitoring " + getPluginName());
    }

    public void stopMonitoring() {
        if (started) report("stop");
        started = false;
        player = null;
    }

    /** The view starts at the first play. */
    public void playHandler() {
        if (player == null) return;
        if (!started) {
            started = true;
            report("start " + options.get("media"));
        } else {
            report("resume");
        }
    }

    protected String getPluginName() {
        return "Generic";
    }

    private void report(String event) {
        if (!Boolean.FALSE.equals(options.get("enableAnalytics"))) {
            Log.d(TAG, getPluginName() + ": " + event);
        }
    }
}
