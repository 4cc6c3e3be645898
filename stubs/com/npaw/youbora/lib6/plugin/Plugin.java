// Stand-in for the NPAW Youbora v6 plugin (com.npaw.youbora.lib6.plugin.Plugin), which no registry
// here serves. The code only holds and hands it on; it keeps the options and the player adapter it
// is given, and sends nothing.
package com.npaw.youbora.lib6.plugin;

import java.util.LinkedHashMap;
import java.util.Map;

public class Plugin {
    private final Map<String, Object> options = new LinkedHashMap<>();
    private Object adapter;

    public Plugin(Map<String, Object> options) {
        if (options != null) this.options.putAll(options);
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
