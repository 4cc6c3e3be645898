/*
 * Reacts to preference changes: a new folders display mode is sent as a local broadcast, and a
 * push notification toggle is reported to TaggingPlanSet. FoldersDisplayModeBroadcastReceiver is
 * the receiving side, and subclasses get the sanitized mode through onDisplayModeChanged. Its
 * action and extra key constants are private but visible to the outer class, so sender and
 * receiver share one pair of strings.
 */
package fr.m6.m6replay.helper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import fr.m6.m6replay.analytics.TaggingPlanSet;

public class PreferencesListener extends SimplePreferencesHelperListener {

    @Override
    public void onFoldersDisplayModeChanged(Context context, String displayMode) {
        Intent intent = new Intent(FoldersDisplayModeBroadcastReceiver.ACTION_FOLDERS_DISPLAY_MODE_CHANGED);
        intent.putExtra(FoldersDisplayModeBroadcastReceiver.ARG_FOLDERS_DISPLAY_MODE, displayMode);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    @Override
    public void onPushNotificationChanged(Context context, boolean pushNotificationEnabled) {
        TaggingPlanSet.INSTANCE.reportNotificationChangeEvent(pushNotificationEnabled);
    }

    /**
     * Broadcast receiver helper to detect folders display mode changes
     */
    public static abstract class FoldersDisplayModeBroadcastReceiver extends BroadcastReceiver {

        private static final String ACTION_FOLDERS_DISPLAY_MODE_CHANGED = "ACTION_FOLDERS_DISPLAY_MODE_CHANGED";
        private static final String ARG_FOLDERS_DISPLAY_MODE = "ARG_FOLDERS_DISPLAY_MODE";

        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();

            // Intents without an action, or with any other action, are ignored.
            if (action == null) {
                return;
            }

            if (action.equals(ACTION_FOLDERS_DISPLAY_MODE_CHANGED)) {
                // The extra is run through sanitizeFolderDisplayMode before a subclass sees it.
                String newDisplayMode = PreferencesHelper.sanitizeFolderDisplayMode(
                        intent.getStringExtra(ARG_FOLDERS_DISPLAY_MODE));
                onDisplayModeChanged(newDisplayMode);
            }
        }

        /**
         * Called when the folders display mode is changed.
         *
         * @param displayMode Folder display mode.
         */
        protected abstract void onDisplayModeChanged(String displayMode);
    }

}
