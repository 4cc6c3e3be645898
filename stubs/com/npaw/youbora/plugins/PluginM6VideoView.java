// Stand-in for the NPAW Youbora plugin for the app's video view
// (com.npaw.youbora.plugins.PluginM6VideoView), which no registry here serves. See PluginGeneric.
package com.npaw.youbora.plugins;

import java.util.Map;

public class PluginM6VideoView extends PluginGeneric {
    public PluginM6VideoView(Map<?, ?> options) {
        super(options);
    }

    @Override
    protected String getPluginName() {
        return "M6VideoView";
    }
}
