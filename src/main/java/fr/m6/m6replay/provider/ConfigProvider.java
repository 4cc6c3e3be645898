package fr.m6.m6replay.provider;

import config.Config;

/**
 * Anywhere in the app, used to provide access to the Application's {@link Config}.
 * Because it is accessible statically it makes more possible using it outside a scope.
 */
public class ConfigProvider {
    /**
     * Holds the last value passed to setConfig and is null before the first call.
     */
    public static Config sConfig;

    /**
     * Get the config instance.
     *
     * @return config
     */
    public static Config getInstance() {
        return sConfig;
    }

    /**
     * Set the config instance.
     *
     * @param config config
     */
    public static void setConfig(Config config) {
        sConfig = config;
    }
}
