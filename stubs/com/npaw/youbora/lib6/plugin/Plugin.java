// Stand-in for the NPAW Youbora v6 plugin (com.npaw.youbora.lib6.plugin.Plugin), which no registry
// here serves. The code only holds and hands it on; it keeps the options and the player adapter it
// is given, and sends nothing.
package com.npaw.youbora.lib6.plugin;

import android.content.Context;

import com.npaw.youbora.lib6.YouboraLog;

import java.util.LinkedHashMap;
import java.util.Map;

public class Plugin {
    private final Map<String, Object> options = new LinkedHashMap<>();
    private Object adapter;
    private android.app.Activity activity;

    public Plugin(Map<String, Object> options) {
        if (options != null) this.options.putAll(options);
    }

    /** A plugin made from typed options: their account code, offline switch and other options are kept. */
    public Plugin(Options options, Context context) {
        this.options.put("accountCode", options.getAccountCode());
        this.options.put("offline", options.isOffline());
        this.options.putAll(options.values);
    }

    /** The activity whose lifecycle the plugin follows. */
    public void setActivity(android.app.Activity activity) {
        this.activity = activity;
    }

    /**
     * Sends the views stored while offline. Views are stored only with the offline option on, and
     * this stand-in stores none, so nothing is sent.
     */
    public void fireOfflineEvents() {
        if (Boolean.TRUE.equals(options.get("offline"))) {
            YouboraLog.warn("To send offline events, offline option must be disabled");
        }
    }

    public Map<String, Object> getOptions() {
        return options;
    }

    public void setAdapter(Object adapter) {
        this.adapter = adapter;
    }

    public Object getAdapter() {
        return adapter;
    }

    public void removeAdapter(boolean stopPings) {
        adapter = null;
    }
}
