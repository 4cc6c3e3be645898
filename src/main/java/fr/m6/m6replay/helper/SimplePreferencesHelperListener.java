package fr.m6.m6replay.helper;

import android.content.Context;

/**
 * A PreferencesHelper.Listener that does nothing on each change; subclasses override the changes
 * they follow.
 */
public class SimplePreferencesHelperListener implements PreferencesHelper.Listener {
    @Override
    public void onParentalControlChanged(Context context, boolean enabled) {
    }

    @Override
    public void onPushNotificationChanged(Context context, boolean enabled) {
    }

    @Override
    public void onFoldersDisplayModeChanged(Context context, String folderDisplayMode) {
    }
}
