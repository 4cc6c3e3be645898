package fr.m6.m6replay.media

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.IBinder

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
                startForeground(2, scopeLazy.value.getInstance(PlaybackNotificationManager::class.java).updateNotification(null))
                mediaPlayer?.let {
                    it.postLoad(mediaItem)
                }
            }
        }
        return super.onStartCommand(intent, flags, startId)
    }

    override fun onBind(intent: Intent?): IBinder? = null
}
