/*
 * Decides whether a self-update prompt should be raised at launch and supplies its content. Each
 * UpdateReason constant answers whether the update is required and gives a url, title and message
 * taken from a MediaFileInfo, falling back to the base defaults for anything it does not override.
 * resolveUpdateReason throttles a reason with a launch counter kept in private SharedPreferences.
 * clearUpdateCounter and saveUpdateCounter write that same counter.
 */
package fr.m6.m6replay.helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import app.compat.VersionCompat;

import app.ui2.MediaFileInfo;

/**
 * Class managing the application self-updates.
 */
public final class Updater {

    /**
     * Enum describing the reason why an update should be triggered at launch.
     */
    public enum UpdateReason {

        NONE,

        UPDATE {
            @Override
            public boolean isUpdateRequired(Context context, MediaFileInfo info) {
                // Starts as required; a failed lookup of the app's own package leaves it required.
                boolean result = true;
                try {
                    PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                    long versionCode = VersionCompat.getVersionCode(packageInfo);
                    if (versionCode < info.getSize()) {
                        result = false;
                    }
                } catch (PackageManager.NameNotFoundException e) {
                }

                return result;
            }

            @Override
            public Uri getUrl(MediaFileInfo info) {
                return info.getUri();
            }

            @Override
            public String getTitle(MediaFileInfo info) {
                return info.getChecksum();
            }

            @Override
            public String getMessage(MediaFileInfo info) {
                return info.getName();
            }
        },

        BLOCKED {
            @Override
            public String getTitle(MediaFileInfo info) {
                return info.getPath();
            }

            @Override
            public String getMessage(MediaFileInfo info) {
                return info.getMimeType();
            }
        };

        /**
         * Defaults used by NONE, and by BLOCKED for what it does not override: the update is
         * required, and url, title and message are null.
         */
        public boolean isUpdateRequired(Context context, MediaFileInfo info) {
            return true;
        }

        public Uri getUrl(MediaFileInfo info) {
            return null;
        }

        public String getTitle(MediaFileInfo info) {
            return null;
        }

        public String getMessage(MediaFileInfo info) {
            return null;
        }
    }

    private static final String PREF_UPDATER = "UPDATER_PREFERENCES";
    private static final String PREF_UPDATE_COUNTER = "UPDATE_COUNTER";

    /**
     * Reset the counter triggering updates when app is launched.
     */
    public static void clearUpdateCounter(Context context) {
        SharedPreferences pref = context.getSharedPreferences(PREF_UPDATER, Context.MODE_PRIVATE);
        // apply writes to disk asynchronously, but later reads through the same SharedPreferences
        // already see the removal.
        pref.edit().remove(PREF_UPDATE_COUNTER).apply();
    }

    /**
     * Saves the update counter value.
     */
    public static void saveUpdateCounter(Context context, int updateCounter) {
        SharedPreferences pref = context.getSharedPreferences(PREF_UPDATER, Context.MODE_PRIVATE);
        pref.edit().putInt(PREF_UPDATE_COUNTER, updateCounter).apply();
    }

    /**
     * Returns the given reason when the saved update counter allows it,
     * {@link UpdateReason#NONE} otherwise. The counter is compared to the
     * priority of the info and updated on each call.
     */
    public static UpdateReason resolveUpdateReason(Context context, MediaFileInfo info, UpdateReason reason) {
        // Resolves the priority of info
        int priority = info.getPriority();
        // A missing or non-positive priority counts as 1, so the reason is returned on every call.
        if (priority <= 0) {
            priority = 1;
        }

        // Reads the counter value saved
        SharedPreferences pref = context.getSharedPreferences(PREF_UPDATER, Context.MODE_PRIVATE);
        int counter = pref.getInt(PREF_UPDATE_COUNTER, 0);

        // A counter of 0 (nothing saved yet, or cleared) always lets the reason through. Example
        // with priority 3: saved 0 returns the reason and saves 1; saved 1 and saved 2 return NONE
        // and save 2 and 3; saved 3 returns the reason and saves 1 again, so the reason comes back
        // every third call.
        if (counter >= priority || counter == 0) {
            saveUpdateCounter(context, 1);
            return reason;
        }

        saveUpdateCounter(context, counter + 1);
        return Updater.UpdateReason.NONE;
    }
}
