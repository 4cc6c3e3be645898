/*
 * Tells whether the device runs at least a given Android release, counting preview builds. A final
 * build is judged by SDK_INT alone. A preview build whose codename sorts at or after the target's
 * also counts, provided SDK_INT has reached the release before the target.
 */
package app.bundle2;

import android.annotation.SuppressLint;
import android.os.Build;

import java.util.Locale;

public final class SdkVersionCompat {
    private SdkVersionCompat() {}

    public static boolean isAtLeastPreRelease(String codename) {
        // 'REL' means a final release build, which has no pre-release codename
        if (!Build.VERSION.CODENAME.equals("REL")) {
            // Compares codenames as upper-cased strings, so a preview codename "TIRAMISU" matches
            // "Tiramisu" and returns true.
            return Build.VERSION.CODENAME.toUpperCase(Locale.ROOT).compareTo(codename.toUpperCase(Locale.ROOT)) >= 0;
        } else {
            return false;
        }
    }

    public static boolean isAtLeastTiramisu() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S_V2 && isAtLeastPreRelease("Tiramisu"));
    }

    @Deprecated
    @SuppressLint("RestrictedApi")
    public static boolean isAtLeastS() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && isAtLeastPreRelease("S"));
    }
}
