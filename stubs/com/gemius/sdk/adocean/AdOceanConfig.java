// Stand-in for the Gemius AdOcean settings (com.gemius.sdk.adocean.AdOceanConfig), which no
// registry here serves. The emitter host is kept; no ad is requested from it.
package com.gemius.sdk.adocean;

public final class AdOceanConfig {
    private static volatile String emitterHost;

    private AdOceanConfig() {
    }

    public static void setEmitterHost(String host) {
        emitterHost = host;
    }

    public static String getEmitterHost() {
        return emitterHost;
    }
}
