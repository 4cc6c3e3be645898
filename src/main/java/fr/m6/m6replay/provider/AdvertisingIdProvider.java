package fr.m6.m6replay.provider;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.ads.identifier.AdvertisingIdClient.Info;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.sollevia.common.util.Installation;

import java.io.IOException;

/**
 * Helper class used to resolve an advertising identifier, with a fallback when Google Play Services is outdated
 * or unavailable.
 */
public class AdvertisingIdProvider {

    /**
     * Mutable result holder. When a repairable error is reported, id stays null and isFallback
     * false, so callers should check repairableErrorStatusCode first.
     */
    public static class AdvertisingIdResult {
        public String id;

        /**
         * This flag is <code>true</code> if the installation identifier was used as a fallback.
         */
        public boolean isFallback;

        /**
         * User's preference for personalized ads.
         */
        public boolean isLimitAdTrackingEnabled;

        /**
         * Status code of the repairable Google Play Services error, or 0 if none was reported.
         */
        public int repairableErrorStatusCode;
    }

    /**
     * Attempts to resolve the user's advertising identifier and the corresponding <i>limit ad tracking</i>
     * preference.
     *
     * @param context             the application context
     * @param reportRepairableErr this flag must be set to <code>true</code> if the caller
     *                            wishes to report a {@link GooglePlayServicesRepairableException} instead of
     *                            dealing with the issue by resolving an installation identifier.
     */
    @NonNull
    public static AdvertisingIdResult getAdvertisingId(@NonNull final Context context, boolean reportRepairableErr) {
        // Fields start at their defaults (null id, false flags, status 0). The repairable-report
        // branch relies on this and sets only the status code.
        AdvertisingIdResult result = new AdvertisingIdResult();
        try {
            Info info = getAdvertisingIdInfo(context);

            result.id = info.getId();
            result.isLimitAdTrackingEnabled = info.isLimitAdTrackingEnabled();
        } catch (IOException | GooglePlayServicesNotAvailableException e) {
            // I/O failures and an absent service both fall back to the installation identifier.
            setFallback(context, result);
        } catch (GooglePlayServicesRepairableException e) {
            if (reportRepairableErr) {
                // Only the status code is filled in here; id remains null.
                result.repairableErrorStatusCode = e.getConnectionStatusCode();
            } else {
                setFallback(context, result);
            }
        }
        return result;
    }

    @NonNull
    public static Info getAdvertisingIdInfo(@NonNull final Context context) throws GooglePlayServicesNotAvailableException, GooglePlayServicesRepairableException, IOException {
        Info info = AdvertisingIdClient.getAdvertisingIdInfo(context);
        // A null Info is treated as a missing service, so callers only deal with the declared
        // exceptions.
        if (info == null) {
            throw new GooglePlayServicesNotAvailableException(ConnectionResult.SERVICE_MISSING);
        }
        return info;
    }

    /**
     * Resolves a persistent installation identifier.
     */
    @NonNull
    public static String getAdvertisingIdFallback(@NonNull final Context context) {
        return Installation.id(context, "UNKNOWN");
    }

    public static void setFallback(@NonNull final Context context,
                                   @NonNull AdvertisingIdResult result) {
        result.id = getAdvertisingIdFallback(context);
        result.isFallback = true;
        // The fallback never reports limited tracking and clears any status code, whatever the
        // result held before.
        result.isLimitAdTrackingEnabled = false;
        result.repairableErrorStatusCode = 0;
    }
}
