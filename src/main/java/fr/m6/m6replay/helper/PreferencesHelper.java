/*
 * Stores app settings and one-shot flags in the default SharedPreferences, each entry keyed by a
 * string resource. Setters write with apply. Three of them (parental control, push notification
 * and folders display mode) then notify the single static Listener if one is set. Version codes
 * are split into two int entries on write and recombined into one long on read. Getters fall back
 * to resource, config or zero defaults when an entry is missing.
 */
package fr.m6.m6replay.helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import hu.welnovik.android.rtlmost.R;
import fr.m6.m6replay.provider.ConfigProvider;

public class PreferencesHelper {
    /**
     * Only one listener is kept: setting another replaces it, and setting null stops
     * notifications.
     */
    public static Listener sListener;

    public static void setListener(Listener listener) {
        sListener = listener;
    }

    /**
     * The listener runs right after apply, which updates the in-memory preferences at once. A read
     * from the callback therefore sees the new value, while the disk write may still be pending.
     */
    public static void setParentalControl(Context context, boolean parentalControl) {
        PreferenceManager.getDefaultSharedPreferences(context)
                .edit()
                .putBoolean(context.getString(R.string.settings_parameters_parental_control_key), parentalControl)
                .apply();

        if (sListener != null) {
            sListener.onParentalControlChanged(context, parentalControl);
        }
    }

    /**
     * The default comes from a string resource parsed with Boolean.parseBoolean, so any text other
     * than true (ignoring case) gives false.
     */
    public static boolean getParentalControl(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean(context.getString(R.string.settings_parameters_parental_control_key),
                            Boolean.parseBoolean(context.getString(R.string.settings_parameters_parental_control_default)));
    }

    /**
     * Marks that the registration prompt at app opening was shown. Unlike the notifying setters,
     * it calls no listener.
     */
    public static void setHasShownRegisterAtAppOpening(Context context, boolean hasShown) {
        PreferenceManager.getDefaultSharedPreferences(context)
                .edit()
                .putBoolean(context.getString(R.string.settings_account_restriction_has_shown_register_at_app_opening_key),
                            hasShown)
                .apply();
    }

    /**
     * Reads false until setHasShownRegisterAtAppOpening stores true.
     */
    public static boolean hasShownRegisterAtAppOpening(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean(context.getString(R.string.settings_account_restriction_has_shown_register_at_app_opening_key), false);
    }

    public static void setHasShownRegisterAtVideoPlay(Context context, boolean hasShown) {
        PreferenceManager.getDefaultSharedPreferences(context)
                .edit()
                .putBoolean(context.getString(R.string.settings_account_restriction_has_shown_register_at_video_play_key),
                            hasShown)
                .apply();
    }

    public static boolean hasShownRegisterAtVideoPlay(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean(context.getString(R.string.settings_account_restriction_has_shown_register_at_video_play_key), false);
    }

    /**
     * Each half defaults to 0, so a fresh install reads 0. A stored major 1 and minor 5 give
     * 4294967301, that is 1 << 32 plus 5.
     */
    public static long getVersionCode(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        int versionCodeMajor = prefs.getInt(context.getString(R.string.settings_version_code_major), 0);
        int versionCode = prefs.getInt(context.getString(R.string.settings_version_code), 0);
        return composeLongVersionCode(versionCodeMajor, versionCode);
    }

    /**
     * The long is stored as two ints so that getVersionCode can rebuild it through
     * composeLongVersionCode.
     */
    public static void setVersionCode(Context context, long versionCode) {
        PreferenceManager.getDefaultSharedPreferences(context)
                .edit()
                .putInt(context.getString(R.string.settings_version_code_major), extractVersionCodeMajor(versionCode))
                .putInt(context.getString(R.string.settings_version_code), extractVersionCodeMinor(versionCode))
                .apply();
    }

    /**
     * Uses the same write-then-notify order as setParentalControl.
     */
    public static void setPushNotification(Context context, boolean enabled) {
        PreferenceManager.getDefaultSharedPreferences(context)
                .edit()
                .putBoolean(context.getString(R.string.settings_parameters_push_notification_key), enabled)
                .apply();

        if (sListener != null) {
            sListener.onPushNotificationChanged(context, enabled);
        }
    }

    /**
     * The default is parsed from a string resource, in the same way as the parental control flag.
     */
    public static boolean getPushNotification(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean(context.getString(R.string.settings_parameters_push_notification_key),
                            Boolean.parseBoolean(context.getString(R.string.settings_parameters_push_notification_default)));
    }

    public static void setFoldersDisplayMode(Context context, String displayMode) {
        PreferenceManager.getDefaultSharedPreferences(context)
                .edit()
                .putString(context.getString(R.string.settings_folders_display_mode_key), displayMode)
                .apply();
        if (sListener != null) {
            sListener.onFoldersDisplayModeChanged(context, displayMode);
        }
    }

    /**
     * Lookup order is a stored value first, otherwise the config default
     * foldersDefaultDisplayMode. The result then passes through sanitizeFolderDisplayMode.
     */
    public static String getFoldersDisplayMode(Context context) {
        String foldersDefaultDisplayMode = ConfigProvider.getInstance().get("foldersDefaultDisplayMode");
        String foldersDisplayMode = PreferenceManager.getDefaultSharedPreferences(context)
                .getString(context.getString(R.string.settings_folders_display_mode_key), foldersDefaultDisplayMode);

        return sanitizeFolderDisplayMode(foldersDisplayMode);
    }

    /**
     * Matching ignores case and null matches neither mode, so null or an unknown value yields
     * mosaic. A match is lower-cased, so Totem becomes totem.
     */
    public static String sanitizeFolderDisplayMode(String folderDisplayMode) {
        return ("mosaic".equalsIgnoreCase(folderDisplayMode) || "totem".equalsIgnoreCase(folderDisplayMode)) ?
                folderDisplayMode.toLowerCase() : "mosaic";
    }

    /**
     * The floating button tutorial flag has the same false default as the other has-shown flags.
     */
    public static void setHasShownFloatingButtonTutorial(Context context, boolean hasShown) {
        PreferenceManager.getDefaultSharedPreferences(context)
                .edit()
                .putBoolean(context.getString(R.string.settings_account_restriction_has_shown_floating_button_tutorial_key),
                            hasShown)
                .apply();
    }

    public static boolean hasShownFloatingButtonTutorial(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean(context.getString(R.string.settings_account_restriction_has_shown_floating_button_tutorial_key), false);
    }

    /**
     * Stores the value as given; nothing is incremented here.
     */
    public static void setColdStartNumber(Context context, int coldStartNumber) {
        PreferenceManager.getDefaultSharedPreferences(context)
                .edit()
                .putInt(context.getString(R.string.app_cold_start_number_key), coldStartNumber)
                .apply();
    }

    public static int getColdStartNumber(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getInt(context.getString(R.string.app_cold_start_number_key), 0);
    }

    /**
     * reason is an opaque int. 0 is what the getter returns when nothing was stored.
     */
    public static void setStopSolicitReason(Context context, int reason) {
        PreferenceManager.getDefaultSharedPreferences(context)
                .edit()
                .putInt(context.getString(R.string.rating_should_solicit_user_key), reason)
                .apply();
    }

    public static int getStopSolicitReason(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getInt(context.getString(R.string.rating_should_solicit_user_key), 0);
    }

    /**
     * Uses the same two-int split as setVersionCode, under separate keys for the rated version.
     */
    public static void setRatedVersionCode(Context context, long versionCode) {
        PreferenceManager.getDefaultSharedPreferences(context)
                .edit()
                .putInt(context.getString(R.string.rating_version_code_major_app_rated_key), extractVersionCodeMajor(versionCode))
                .putInt(context.getString(R.string.rating_version_code_app_rated_key), extractVersionCodeMinor(versionCode))
                .apply();
    }

    /**
     * Returns 0 when no rated version was stored.
     */
    public static long getRatedVersionCode(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        int versionCodeMajor = prefs.getInt(context.getString(R.string.rating_version_code_major_app_rated_key), 0);
        int versionCode = prefs.getInt(context.getString(R.string.rating_version_code_app_rated_key), 0);
        return composeLongVersionCode(versionCodeMajor, versionCode);
    }

    public static void setRatedTimestamp(Context context, long timestamp) {
        PreferenceManager.getDefaultSharedPreferences(context)
                .edit()
                .putLong(context.getString(R.string.rating_timestamp_app_rated_key), timestamp)
                .apply();
    }

    /**
     * A missing entry reads as 0L.
     */
    public static long getRatedTimestamp(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getLong(context.getString(R.string.rating_timestamp_app_rated_key), 0L);
    }

    public static void setShouldShowRatingThanksDialog(Context context, boolean shouldShow) {
        PreferenceManager.getDefaultSharedPreferences(context)
                .edit()
                .putBoolean(context.getString(R.string.rating_thanks_user_rated_key), shouldShow)
                .apply();
    }

    /**
     * Defaults to false, and the flag stays set until setShouldShowRatingThanksDialog writes
     * false.
     */
    public static boolean shouldShowRatingThanksDialog(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean(context.getString(R.string.rating_thanks_user_rated_key), false);
    }

    public static void setShouldShowEmailThanksDialog(Context context, boolean shouldShow) {
        PreferenceManager.getDefaultSharedPreferences(context)
                .edit()
                .putBoolean(context.getString(R.string.rating_thanks_user_email_key), shouldShow)
                .apply();
    }

    /**
     * Has the same default and lifecycle as the rating thanks flag, under its own key.
     */
    public static boolean shouldShowEmailThanksDialog(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean(context.getString(R.string.rating_thanks_user_email_key), false);
    }

    public static void setVideoErrorFreezeTimestamp(Context context, long timestamp) {
        PreferenceManager.getDefaultSharedPreferences(context)
                .edit()
                .putLong(context.getString(R.string.video_error_timestamp_freeze_key), timestamp)
                .apply();
    }

    /**
     * Returns 0L when no freeze timestamp was stored.
     */
    public static long getVideoErrorFreezeTimestamp(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getLong(context.getString(R.string.video_error_timestamp_freeze_key), 0L);

    }

    /**
     * major fills the high 32 bits. Masking minor with 0xFFFFFFFFL stops a negative minor from
     * sign-extending over them, so major 0 and minor -1 give 4294967295 rather than -1.
     */
    public static long composeLongVersionCode(int major, int minor) {
        return (((long) major) << 32) | (((long) minor) & 0xFFFFFFFFL);
    }

    public static int extractVersionCodeMajor(long versionCode) {
        // The arithmetic shift keeps the sign, so a value built from a negative major returns that
        // major.
        return (int) (versionCode >> 32);
    }

    public static int extractVersionCodeMinor(long versionCode) {
        // The cast keeps the low 32 bits, which reverses the mask in composeLongVersionCode; for
        // 4294967301 it returns 5.
        return (int) versionCode;
    }

    /**
     * Receives change notifications from the three notifying setters, with the context and the
     * value just written.
     */
    public interface Listener {
        void onParentalControlChanged(Context context, boolean enabled);

        void onPushNotificationChanged(Context context, boolean enabled);

        void onFoldersDisplayModeChanged(Context context, String folderDisplayMode);
    }
}
