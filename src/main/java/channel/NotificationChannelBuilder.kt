package channel

import android.app.NotificationChannel
import android.app.NotificationManager

/** The player's playback notification channel (PlaybackNotificationManagerImpl's channel id), under the given name. */
object NotificationChannelBuilder {
    fun create(name: String) = NotificationChannel("playback_notification_channel_id", name, NotificationManager.IMPORTANCE_LOW)
}
