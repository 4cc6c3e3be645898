/*
 * Holds three int identifiers; the one set in the static block is not a compile-time constant, so
 * callers read it at run time.
 */
package app.res3;

public final class FeatureIds {

    /**
     * account_consent
     */
    public static final int account_consent = 2130903040;

    /**
     * device_consent
     */
    public static final int device_consent = 2130903054;

    /**
     * player_appDisplayLanguageCodes
     */
    public static final int player_appDisplayLanguageCodes;

    static {
        player_appDisplayLanguageCodes = 2130903060;
    }
}
