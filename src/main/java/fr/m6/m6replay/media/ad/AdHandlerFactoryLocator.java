/*
 * Static name-to-factory registry whose default lookup prefers the factory named by the
 * "videoAdServerSDKToUse" config entry and falls back to mDefaultFactoryName.
 */
package fr.m6.m6replay.media.ad;

import fr.m6.m6replay.provider.ConfigProvider;

import java.util.HashMap;

public class AdHandlerFactoryLocator {
    public static final HashMap<String, AdHandlerFactory> sFactoryMap = new HashMap<>();
    public static volatile String mDefaultFactoryName;

    public static void addFactory(String factoryName, AdHandlerFactory factory) {
        // A repeated name replaces the earlier factory.
        sFactoryMap.put(factoryName, factory);
    }

    public static AdHandlerFactory getDefaultFactory() {
        String videoAdServerSDKToUse = ConfigProvider.sConfig.get("videoAdServerSDKToUse");
        AdHandlerFactory defaultFactory = sFactoryMap.get(videoAdServerSDKToUse);

        // Result stays null when neither name is registered.
        if (defaultFactory == null && mDefaultFactoryName != null) {
            defaultFactory = sFactoryMap.get(mDefaultFactoryName);
        }

        return defaultFactory;
    }
}
