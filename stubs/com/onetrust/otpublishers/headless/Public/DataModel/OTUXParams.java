// Stand-in for OTUXParams of the OneTrust headless SDK, which no registry here serves: the look of
// OneTrust's consent screens.
package com.onetrust.otpublishers.headless.Public.DataModel;

public class OTUXParams {
    private final String otSdkTheme;

    OTUXParams(String otSdkTheme) {
        this.otSdkTheme = otSdkTheme;
    }

    public String getOTSDKTheme() { return otSdkTheme; }

    public static class OTUXParamsBuilder {
        private String otSdkTheme;

        public static OTUXParamsBuilder newInstance() { return new OTUXParamsBuilder(); }

        public OTUXParamsBuilder setOTSDKTheme(String theme) { otSdkTheme = theme; return this; }

        public OTUXParams build() { return new OTUXParams(otSdkTheme); }
    }
}
