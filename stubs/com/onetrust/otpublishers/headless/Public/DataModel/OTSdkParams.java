// Stand-in for OTSdkParams of the OneTrust headless SDK, which no registry here serves: the options
// of startSDK.
package com.onetrust.otpublishers.headless.Public.DataModel;

/**
 * The builder's setters store their arguments unchecked, even null, and build() hands them to this
 * immutable object.
 */
public class OTSdkParams {
    private final OTUXParams otUxParams;
    private final String otCountryCode;

    OTSdkParams(OTUXParams otUxParams, String otCountryCode) {
        this.otUxParams = otUxParams;
        this.otCountryCode = otCountryCode;
    }

    public OTUXParams getOTUXParams() { return otUxParams; }
    public String getOTCountryCode() { return otCountryCode; }

    public static class SdkParamsBuilder {
        private OTUXParams otUxParams;
        private String otCountryCode;

        public static SdkParamsBuilder newInstance() { return new SdkParamsBuilder(); }

        public SdkParamsBuilder setOTUXParams(OTUXParams params) { otUxParams = params; return this; }
        public SdkParamsBuilder setOTCountryCode(String countryCode) { otCountryCode = countryCode; return this; }
        public OTSdkParams build() { return new OTSdkParams(otUxParams, otCountryCode); }
    }
}
