package fr.m6.m6replay.media

import android.app.Service
import android.content.Intent
import android.os.IBinder

import com.obnomex.feature.player.domain.mediaplayer.item.MediaItem
import com.obnomex.feature.player.presentation.mediaplayer.MediaPlayerImpl

import toothpick.Scope
import toothpick.Toothpick

import androidx.core.content.IntentCompat

class MediaPlayerService : Service() {
    companion object {}

    private val scopeLazy: Lazy<Scope> = lazy { Toothpick.openScope(application) }

    private var activePlayer: MediaPlayerImpl? = null
    private var mediaPlayer: MediaPlayerImpl? = null

    override fun onCreate() {
        super.onCreate()
        mediaPlayer = MediaPlayerImpl(scopeLazy.value, applicationContext)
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
                mediaPlayer?.let {
                    it.postLoad(mediaItem)
                }
            }
        }
        return super.onStartCommand(intent, flags, startId)
    }

    override fun onBind(intent: Intent?): IBinder? = null
}
