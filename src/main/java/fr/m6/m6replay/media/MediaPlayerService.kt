package fr.m6.m6replay.media

import android.app.Notification
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.IBinder
import android.support.v4.media.session.PlaybackStateCompat

import com.obnomex.feature.player.domain.mediaplayer.item.MediaItem
import com.obnomex.feature.player.presentation.mediaplayer.MediaPlayerImpl

import notification.PlaybackNotificationManager
import statuscallback.StatusCallback

import toothpick.Scope
import toothpick.Toothpick

import androidx.core.content.IntentCompat

class MediaPlayerService : Service() {
    companion object {
        /**
         * Starts the service, so that its player is there before an item is played.
         */
        @JvmStatic
        fun initialize(context: Context) {
            context.startService(Intent(context, MediaPlayerService::class.java))
        }
    }

    private val scopeLazy: Lazy<Scope> = lazy { Toothpick.openScope(application) }

    private var activePlayer: MediaPlayerImpl? = null
    private var mediaPlayer: MediaPlayerImpl? = null

    override fun onCreate() {
        super.onCreate()
        mediaPlayer = MediaPlayerImpl(scopeLazy.value, applicationContext)
        // Stops the service once its player has completed playback.
        mediaPlayer?.listeners?.add(StatusCallback(0, this))
        activePlayer = mediaPlayer
    }

    override fun onDestroy() {
        activePlayer?.release()
        activePlayer = null
        mediaPlayer?.stopPlayback()
        mediaPlayer = null
        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        when (val mediaItem = intent?.let { IntentCompat.getParcelableExtra(it, "MEDIA_ITEM", MediaItem::class.java) }) {
            null -> Unit
            else -> {
                // The destination starts it with startForegroundService: its playback notification puts it in the foreground.
                startForeground(2, updateNotification(PlaybackStateCompat.STATE_PLAYING))
                mediaPlayer?.let {
                    it.postLoad(mediaItem)
                }
            }
        }
        // The notification's pause and play: the player's queue pauses or plays on (its clear() takes
        // a paused queue back to playing), and the notification then offers the other action.
        when (intent?.action) {
            "service_action_pause" -> { mediaPlayer?.pause(); updateNotification(PlaybackStateCompat.STATE_PAUSED) }
            "service_action_play" -> { mediaPlayer?.queue?.clear(); updateNotification(PlaybackStateCompat.STATE_PLAYING) }
        }
        return super.onStartCommand(intent, flags, startId)
    }

    /** The playback notification, given the player's session in [state]: pause while it plays, else play. */
    private fun updateNotification(state: Int): Notification {
        val session = mediaPlayer?.mediaSession
        session?.setPlaybackState(PlaybackStateCompat.Builder().setState(state, PlaybackStateCompat.PLAYBACK_POSITION_UNKNOWN, 1f).build())
        return scopeLazy.value.getInstance(PlaybackNotificationManager::class.java).updateNotification(session)
    }

    override fun onBind(intent: Intent?): IBinder? = null
}
