/*
 * Keeps process-wide registries of ad handler factories and JSON ad parsers, keyed by ad server
 * name, which are filled through the add methods and read through the getters. getDefaultFactory
 * first looks up the name stored under the config key "videoAdServerSDKToUse" and falls back to
 * the name registered as default, so registration must happen before any lookup.
 */
package fr.m6.m6replay.media.ad;

import app.parser.JsonParser;
import fr.m6.m6replay.provider.ConfigProvider;

import java.util.HashMap;

public class AdServicesLocator {
    private static final HashMap<String, AdHandlerFactory> sFactoryMap = new HashMap<>();
    private static final HashMap<String, JsonParser<? extends Ad>> sParserMap = new HashMap<>();
    /**
     * Set only when addFactory is called with defaultFactory true, so the last such call wins; it
     * holds a name rather than the factory, so re-registering that name replaces the fallback
     * factory too.
     */
    private static volatile String mDefaultFactoryName;

    public static void addFactory(String name, AdHandlerFactory factory) {
        addFactory(name, factory, false);
    }

    public static void addFactory(String name, AdHandlerFactory factory, boolean defaultFactory) {
        sFactoryMap.put(name, factory);

        if (defaultFactory) {
            mDefaultFactoryName = name;
        }
    }

    public static void addParser(String name, JsonParser<? extends Ad> parser) {
        sParserMap.put(name, parser);
    }

    public static JsonParser<? extends Ad> getParser(String adServerName) {
        return sParserMap.get(adServerName);
    }

    public static AdHandlerFactory getFactory(String adServerName) {
        return sFactoryMap.get(adServerName);
    }

    public static AdHandlerFactory getDefaultFactory() {
        AdHandlerFactory factory = null;
        String adServerSDK = ConfigProvider.getInstance().get("videoAdServerSDKToUse");

        if (adServerSDK != null) {
            factory = getFactory(adServerSDK);
        }

        // Also reached when the configured name has no registered factory, so an unknown SDK name
        // still yields the default factory, or null if none was marked.
        if (factory == null && mDefaultFactoryName != null) {
            factory = getFactory(mDefaultFactoryName);
        }

        return factory;
    }
}
