/*
 * SettingsListener that spreads setting changes. On a push notification change, it reports to
 * ListenerBroadcaster as its parent does. It also stores the flag on the NewIntentDispatcher
 * singleton and forwards it to that dispatcher's current listener. A display mode change is sent
 * as a local broadcast, which the nested DisplayModeReceiver unpacks and normalizes before passing
 * it to its subclass.
 */
package app.ui2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.analytics.ListenerBroadcaster;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import app.intent.NewIntentDispatcher;
import app.intent.NewIntentListener;

public final class SettingsBroadcaster extends DefaultSettingsListener {
    @Override
    public final void onPushNotificationChanged(boolean isEnabled) {
        ListenerBroadcaster.INSTANCE.trackConnectivity(isEnabled);
        NewIntentDispatcher dispatcher = NewIntentDispatcher.Holder.INSTANCE;
        // Stored on the dispatcher whether or not a listener is attached.
        dispatcher.enabled = isEnabled;
        NewIntentListener newIntentListener = dispatcher.listener;
        if (newIntentListener != null) {
            newIntentListener.setEnabled(isEnabled);
        }
    }

    @Override
    public final void onDisplayModeChanged(Context context, String displayMode) {
        Intent intent = new Intent("ACTION_FOLDERS_DISPLAY_MODE_CHANGED");
        intent.putExtra("ARG_FOLDERS_DISPLAY_MODE", displayMode);
        // A local broadcast reaches only receivers registered with LocalBroadcastManager, such as
        // a DisplayModeReceiver subclass.
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * An abstract {@link BroadcastReceiver}, to be able to listen if the display mode has changed
     */
    public abstract static class DisplayModeReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Intents without an action are ignored.
            if (action == null) {
                return;
            }

            if (action.equals("ACTION_FOLDERS_DISPLAY_MODE_CHANGED")) {
                // normalizeDisplayMode turns "Totem" into "totem" and turns a missing or unknown
                // extra into "mosaic", so subclasses only ever receive one of those two values.
                String displayMode =
                        AppSettings.normalizeDisplayMode(intent.getStringExtra("ARG_FOLDERS_DISPLAY_MODE"));
                onDisplayModeReceived(displayMode);
            }
        }

        /**
         * Called when a display mode has been changed
         *
         * @param displayMode the new display mode ('mosaic' or 'totem')
         */
        public abstract void onDisplayModeReceived(String displayMode);
    }
}
