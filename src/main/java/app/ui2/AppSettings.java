package app.ui2;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import androidx.annotation.Nullable;

import app.data.AppConfig;
import app.res3.StringResources;

import java.util.Locale;

/**
 * Static accessors over the default SharedPreferences. Every key is read from a string resource,
 * so renaming a resource makes stored values unreachable.
 */
public final class AppSettings {

    public interface SettingsListener {
        void onPushNotificationChanged(boolean enabled);

        void onDisplayModeChanged(Context context, String mode);
    }

    /**
     * Only one listener is held, and assigning a new one replaces it. The setters below notify it
     * after writing; the getters never do.
     */
    @Nullable
    public static SettingsListener listener;

    /**
     * @param context used to access to the SharedPreferences
     * @return the actual display mode. It's normalized to ensure to return "mosaic" or "totem"
     */
    public static String getDisplayMode(Context context) {
        // When nothing is stored, the default comes from the "foldersDefaultDisplayMode" config
        // entry. Both the stored value and that default pass through normalizeDisplayMode.
        return normalizeDisplayMode(PreferenceManager.getDefaultSharedPreferences(context).getString(
                context.getString(StringResources.settings_folders_display_mode_key),
                AppConfig.getInstance().getString("foldersDefaultDisplayMode")));
    }

    /**
     * Matching ignores case and null is accepted, so "TOTEM" gives "totem" while null, "" or
     * "grid" give "mosaic". Locale.ROOT keeps "MOSAIC" from lowercasing to a dotless i under a
     * Turkish locale.
     */
    public static String normalizeDisplayMode(String displayMode) {
        if ("mosaic".equalsIgnoreCase(displayMode) || "totem".equalsIgnoreCase(displayMode)) {
            return displayMode.toLowerCase(Locale.ROOT);
        } else {
            return "mosaic";
        }
    }

    /**
     * Set a SharedPreferences for the display mode
     *
     * @param context     used to access to the SharedPreferences
     * @param displayMode 'mosaic' or 'totem'
     */
    public static void setDisplayMode(Context context, String displayMode) {
        // The value is stored exactly as given, not normalized, so readers must normalize it.
        // apply() updates the in-memory preferences at once, so the listener below already reads
        // the new value.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                         .putString(context.getString(StringResources.settings_folders_display_mode_key), displayMode)
                         .apply();
        if (listener != null) {
            listener.onDisplayModeChanged(context, displayMode);
        }
    }

    /**
     * @param context used to access to the SharedPreferences
     * @return the actual push notification value
     */
    public static boolean isPushNotificationEnabled(Context context) {
        // The default is a string resource parsed by Boolean.parseBoolean, which gives true only
        // for "true" in any case; any other text means false.
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(
                context.getString(StringResources.settings_parameters_push_notification_key),
                Boolean.parseBoolean(context.getString(StringResources.settings_parameters_push_notification_default)));
    }

    /**
     * Set a SharedPreferences for the push notification
     *
     * @param context used to access to the SharedPreferences
     */
    public static void setPushNotificationEnabled(Context context, boolean enabled) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                         .putBoolean(context.getString(StringResources.settings_parameters_push_notification_key),
                                 enabled)
                         .apply();
        if (listener != null) {
            listener.onPushNotificationChanged(enabled);
        }
    }

    /**
     * @param context used to access to the SharedPreferences
     * @return the actual parental control value
     */
    public static boolean isParentalControlEnabled(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(
                context.getString(StringResources.settings_parameters_parental_control_key),
                Boolean.parseBoolean(context.getString(StringResources.settings_parameters_parental_control_default)));
    }

    /**
     * @param context used to access to SharedPreferences
     * @return the stored version code
     */
    public static long getVersionCode(Context context) {
        // Missing keys read as 0, so a fresh install returns version code 0.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // As the version code is a long, we need to split the bits into int
        int majorPart = prefs.getInt(context.getString(StringResources.settings_version_code_major), 0); // Most significants bits
        int minorPart = prefs.getInt(context.getString(StringResources.settings_version_code), 0); // Least significants bits
        // Example: major 1 and minor 2 give 0x100000002. The mask stops sign extension, because a
        // minor part stored as -1 would otherwise set all 32 high bits.
        return (((long) majorPart) << 32) | (minorPart & 0xffffffffL);
    }

    /**
     * @param context     used to access to SharedPreferences
     * @param versionCode the version code to store
     */
    public static void setVersionCode(Context context, long versionCode) {
        // This is the inverse of getVersionCode: the high 32 bits go to the major key and the int
        // cast keeps the low 32 bits.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                         .putInt(context.getString(StringResources.settings_version_code_major),
                                 (int) (versionCode >> 32))
                         .putInt(context.getString(StringResources.settings_version_code), (int) versionCode)
                         .apply();
    }

    public static void setRatingTimestamp(Context context, long timestamp) {
        PreferenceManager.getDefaultSharedPreferences(context)
                         .edit()
                         .putLong(context.getString(StringResources.rating_timestamp_app_rated_key), timestamp)
                         .apply();
    }

    /**
     * Uses the same split as setVersionCode, but under the rating keys.
     */
    public static void setRatedVersionCode(Context context, long versionCode) {
        // As the version code is a long, we need to split the bits into int
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                         .putInt(context.getString(StringResources.rating_version_code_major_app_rated_key),
                                 (int) (versionCode >> 32))
                         .putInt(context.getString(StringResources.rating_version_code_app_rated_key),
                                 (int) versionCode)
                         .apply();
    }

}
