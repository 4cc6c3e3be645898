/*
 * Default SettingsListener: a push notification change is passed to ListenerBroadcaster's
 * trackConnectivity, and display mode changes are ignored.
 */
package app.ui2;

import android.content.Context;

import app.analytics.ListenerBroadcaster;

public class DefaultSettingsListener implements AppSettings.SettingsListener {
    @Override
    public void onPushNotificationChanged(boolean isEnabled) {
        ListenerBroadcaster.INSTANCE.trackConnectivity(isEnabled);
    }

    @Override
    public void onDisplayModeChanged(Context context, String displayMode) {
    }
}
