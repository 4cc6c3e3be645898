// Stand-in for the NPAW Youbora plugin core (com.npaw.plugin.InnerYoubora), which no registry here
// serves: reports the plugin version that the request builders put in their URLs.
package com.npaw.plugin;

public final class InnerYoubora {
    private static final String VERSION = "stand-in";

    private InnerYoubora() {
    }

    public static String getVersion() {
        return VERSION;
    }
}
