// Stand-in for AirshipConfigOptions of the Airship (Urban Airship) Android SDK, which no registry
// here serves: the app's Airship settings.
package com.urbanairship;

import android.net.Uri;

/**
 * Holds the settings a Builder collects. build copies each field as set and checks none; it keeps
 * the allow-list array itself, so later writes to that array show through. Unset values stay null,
 * false or zero, except site, which starts as US, and the allow list, which starts empty.
 */
public class AirshipConfigOptions {
    public static final String SITE_US = "US";
    public static final String SITE_EU = "EU";

    public final String developmentAppKey;
    public final String developmentAppSecret;
    public final String productionAppKey;
    public final String productionAppSecret;
    public final boolean inProduction;
    public final String site;
    public final String[] urlAllowList;
    public final int notificationIcon;
    public final int notificationAccentColor;
    public final Uri appStoreUri;

    AirshipConfigOptions(Builder builder) {
        developmentAppKey = builder.developmentAppKey;
        developmentAppSecret = builder.developmentAppSecret;
        productionAppKey = builder.productionAppKey;
        productionAppSecret = builder.productionAppSecret;
        inProduction = builder.inProduction;
        site = builder.site;
        urlAllowList = builder.urlAllowList;
        notificationIcon = builder.notificationIcon;
        notificationAccentColor = builder.notificationAccentColor;
        appStoreUri = builder.appStoreUri;
    }

    public static Builder newBuilder() { return new Builder(); }

    public static final class Builder {
        private String developmentAppKey;
        private String developmentAppSecret;
        private String productionAppKey;
        private String productionAppSecret;
        private boolean inProduction;
        private String site = SITE_US;
        private String[] urlAllowList = new String[0];
        private int notificationIcon;
        private int notificationAccentColor;
        private Uri appStoreUri;

        public Builder setDevelopmentAppKey(String value) { developmentAppKey = value; return this; }
        public Builder setDevelopmentAppSecret(String value) { developmentAppSecret = value; return this; }
        public Builder setProductionAppKey(String value) { productionAppKey = value; return this; }
        public Builder setProductionAppSecret(String value) { productionAppSecret = value; return this; }
        public Builder setInProduction(boolean value) { inProduction = value; return this; }
        public Builder setSite(String value) { site = value; return this; }
        public Builder setUrlAllowList(String[] value) { urlAllowList = value; return this; }
        public Builder setNotificationIcon(int value) { notificationIcon = value; return this; }
        public Builder setNotificationAccentColor(int value) { notificationAccentColor = value; return this; }
        public Builder setAppStoreUri(Uri value) { appStoreUri = value; return this; }
        public AirshipConfigOptions build() { return new AirshipConfigOptions(this); }
    }
}
