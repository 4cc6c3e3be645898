package app.playservices;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Detects whether the Google Play Store is installed and the Google Play services library is present.
 */
public final class PlayStoreDetector {
    public static Boolean gmsClassPresent;
    public static Boolean playStoreInstalled;

    /**
     * @return true if the Google Play services library classes are present.
     */
    public static boolean isGmsClassPresent() {
        // Null means the check has not run yet; once set, the result is returned without running
        // the check again.
        if (gmsClassPresent == null) {
            try {
                Class.forName("com.google.android.gms.common.GooglePlayServicesUtil");
                gmsClassPresent = true;
            } catch (ClassNotFoundException e) {
                gmsClassPresent = false;
            }
        }
        return gmsClassPresent;
    }

    /**
     * Call to know if Play Store is installed on the system.
     * <br/><br/>Check is done only once.
     */
    public static boolean isPlayStoreInstalled(final Context context) {
        // The check runs once per process, so installing or removing the store afterwards does not
        // change the cached answer.
        if (playStoreInstalled == null) {
            boolean installed = false;
            try {
                context.getPackageManager().getPackageInfo("com.android.vending", 0);
                installed = true;
            } catch (PackageManager.NameNotFoundException ignored) {
            }

            // The second package name is tried only when the first lookup fails, and finding
            // either one counts as installed.
            if (!installed) {
                try {
                    context.getPackageManager().getPackageInfo("com.google.market", 0);
                    installed = true;
                } catch (PackageManager.NameNotFoundException ignored) {
                }
            }

            playStoreInstalled = installed;
        }

        return playStoreInstalled;
    }
}
