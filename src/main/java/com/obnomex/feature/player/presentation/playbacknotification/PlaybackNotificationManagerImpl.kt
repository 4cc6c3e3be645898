/*
 * Builds, posts and returns one ongoing media-style playback notification. The constructor creates
 * a play action and a pause action that send intents to MediaPlayerService, plus a content intent
 * that opens the app. On API 26 and later it also ensures the notification channel exists, and it
 * configures the fixed parts of one shared builder. Each updateNotification call reuses that
 * builder: it picks pause while the session reports playing and play otherwise, replaces the
 * previous action and style, and posts under a fixed id, so each call overwrites the notification
 * shown before.
 */
package com.obnomex.feature.player.presentation.playbacknotification

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.media.app.NotificationCompat.MediaStyle
import channel.NotificationChannelBuilder
import fr.m6.m6replay.deeplink.DeepLinkCreator
import fr.m6.m6replay.media.MediaPlayerService
import javax.inject.Inject
import notification.PlaybackNotificationManager
import hu.welnovik.android.rtlmost.R

class PlaybackNotificationManagerImpl @Inject constructor(
    context: Context,
    deepLinkCreator: DeepLinkCreator
) : PlaybackNotificationManager {

    private val notificationManager = NotificationManagerCompat.from(context)
    /**
     * Created once and mutated by every updateNotification call; its channel id literal is
     * repeated in the existence check below.
     */
    private val notificationBuilder =
        NotificationCompat.Builder(context, "playback_notification_channel_id")
    private val playAction: NotificationCompat.Action
    private val pauseAction: NotificationCompat.Action

    init {
        // Both service intents use request code -1 but carry different actions, so the system
        // keeps them as two distinct PendingIntents rather than one overwriting the other.
        playAction = NotificationCompat.Action(
            R.drawable.ic_notification_play,
            context.getString(R.string.tornadoPlayer_play_cd),
            PendingIntent.getService(
                context,
                -1,
                Intent(context, MediaPlayerService::class.java).setAction("service_action_play"),
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        )
        pauseAction = NotificationCompat.Action(
            R.drawable.ic_notification_pause,
            context.getString(R.string.tornadoPlayer_pause_cd),
            PendingIntent.getService(
                context,
                -1,
                Intent(context, MediaPlayerService::class.java).setAction("service_action_pause"),
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        )

        // getLaunchIntentForPackage returns null when the package has no launcher activity; the
        // fallback stays inside this package and opens the home deep link instead.
        val launchIntent = context.packageManager.getLaunchIntentForPackage(context.packageName)
            ?: Intent().apply {
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                setPackage(context.packageName)
                data = deepLinkCreator.createHomeLink()
            }
        val launchPendingIntent =
            PendingIntent.getActivity(
                context,
                -1,
                launchIntent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )

        // Notification channels exist only from API 26; on older versions the builder's channel id
        // is ignored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channelExists =
                notificationManager.getNotificationChannel("playback_notification_channel_id") != null
            // Creating the channel only when absent leaves an existing channel's settings as they
            // are.
            if (!channelExists) {
                val channel = NotificationChannelBuilder.create(
                    context.getString(R.string.player_playbackNotification_channelName)
                )
                notificationManager.createNotificationChannel(channel)
            }
        }

        notificationBuilder.run {
            setSmallIcon(R.drawable.playback_notification_icon)
            setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            // Needed because updateNotification re-posts under the same id, and without this flag
            // each update could sound or vibrate again.
            setOnlyAlertOnce(true)
            setShowWhen(false)
            setOngoing(true)
            setContentIntent(launchPendingIntent)
        }
    }

    override fun updateNotification(mediaSession: MediaSessionCompat?): Notification {
        // A null session, controller or playback state falls through to the play action; for
        // example, STATE_PAUSED or STATE_BUFFERING also shows play.
        val action = if (mediaSession?.controller?.playbackState?.state == PlaybackStateCompat.STATE_PLAYING) {
            pauseAction
        } else {
            playAction
        }

        // The style's own apply(builder) would take the place of Kotlin's apply: its setters are chained.
        val style = MediaStyle()
            .setMediaSession(mediaSession?.sessionToken)
            .setShowActionsInCompactView(0)
        // Actions must be cleared because the builder is shared; otherwise each call would append
        // one more action, and compact-view index 0 would stay the first one ever added.
        notificationBuilder.apply {
            clearActions()
            addAction(action)
            setStyle(style)
        }
        val notification: Notification = notificationBuilder.build()
        // The fixed id 2 makes each update replace the earlier notification instead of adding
        // another.
        notificationManager.notify(2, notification)
        return notification
    }
}
