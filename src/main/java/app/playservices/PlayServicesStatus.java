package app.playservices;

import android.content.Context;

import com.google.android.gms.common.GoogleApiAvailability;

public final class PlayServicesStatus {
    /**
     * Returns the Google Play services availability status code for the given context.
     */
    public static int getPlayServicesStatus(final Context context) {
        // Returns a ConnectionResult code, where SUCCESS means Play services can be used.
        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context);
    }
}
