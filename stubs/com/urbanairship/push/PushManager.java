// Stand-in for PushManager of the Airship Android SDK, which no registry here serves. No push
// server is reached; a push handed over by a transport is shown as a notification when push is
// allowed and the user enabled notifications, as the real manager does; its tap opens the push's
// deep link in the app (as Airship's deep link action does), or else the app's launcher activity.
package com.urbanairship.push;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import com.urbanairship.AirshipConfigOptions;
import com.urbanairship.PrivacyManager;

public class PushManager {
    static final String USER_NOTIFICATIONS_ENABLED_KEY = "com.urbanairship.push.USER_NOTIFICATIONS_ENABLED";
    static final String PUSH_TOKEN_KEY = "com.urbanairship.push.REGISTRATION_TOKEN_KEY";
    private static final String CHANNEL_ID = "com.urbanairship.default";

    private final SharedPreferences preferences;
    private final PrivacyManager privacyManager;
    private final AirshipConfigOptions options;
    private int nextNotificationId = 1000;

    public PushManager(Context context, PrivacyManager privacyManager, AirshipConfigOptions options) {
        this.preferences = context.getSharedPreferences("com.urbanairship.preferences", Context.MODE_PRIVATE);
        this.privacyManager = privacyManager;
        this.options = options;
    }

    /** Keeps the token that the push provider handed over; no push server is told of it. */
    public void onTokenChanged(Class<? extends PushProvider> pushProviderClass, String token) {
        preferences.edit().putString(PUSH_TOKEN_KEY, token).apply();
    }

    public boolean getUserNotificationsEnabled() {
        return preferences.getBoolean(USER_NOTIFICATIONS_ENABLED_KEY, false);
    }

    public void setUserNotificationsEnabled(boolean enabled) {
        preferences.edit().putBoolean(USER_NOTIFICATIONS_ENABLED_KEY, enabled).apply();
    }

    public boolean isPushAvailable() {
        return privacyManager.isEnabled(PrivacyManager.FEATURE_PUSH);
    }

    synchronized void onPushReceived(Context context, PushMessage message) {
        String alert = message.getAlert();
        if (!isPushAvailable() || !getUserNotificationsEnabled() || alert == null || alert.isEmpty()) return;
        NotificationManagerCompat manager = NotificationManagerCompat.from(context);
        if (!manager.areNotificationsEnabled()) return;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager system = context.getSystemService(NotificationManager.class);
            if (system != null && system.getNotificationChannel(CHANNEL_ID) == null) {
                system.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Notifications", NotificationManager.IMPORTANCE_DEFAULT));
            }
        }
        int icon = options.notificationIcon != 0 ? options.notificationIcon : context.getApplicationInfo().icon;
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(icon)
                .setColor(options.notificationAccentColor)
                .setContentTitle(message.getTitle())
                .setContentText(alert)
                .setAutoCancel(true);
        String deepLink = message.getDeepLink();
        Intent open = deepLink != null
                ? new Intent(Intent.ACTION_VIEW, Uri.parse(deepLink)).setPackage(context.getPackageName())
                : context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (open != null) {
            open.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            builder.setContentIntent(PendingIntent.getActivity(context, nextNotificationId, open,
                    PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT));
        }
        try {
            manager.notify(nextNotificationId++, builder.build());
        } catch (SecurityException e) {
            // The POST_NOTIFICATIONS permission is not granted: nothing is shown.
        }
    }
}
