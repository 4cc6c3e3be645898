/*
 * Manages audio focus for media playback through AudioManagerCompat, using one prebuilt focus
 * request for movie content. Focus changes are delivered on the main thread to an
 * AudioFocusListener built with this object. play and pause flip the shared hasAudioFocus flag:
 * pause requests focus only when the flag is clear, and play abandons it only when the flag is
 * set, so repeated calls do nothing. The single registered PlaybackListener and the player state
 * source are public for the listeners built around this instance.
 */
package fr.m6.m6replay.media

import android.content.Context
import android.media.AudioManager
import android.os.Handler
import android.os.Looper
import androidx.core.content.getSystemService
import androidx.media.AudioAttributesCompat
import androidx.media.AudioFocusRequestCompat
import androidx.media.AudioManagerCompat
import fr.m6.m6replay.media.player.PlayerState
import javax.inject.Inject
import javax.inject.Singleton
import app.playback.AudioFocusListener
import app.playback.PlayerStateListener

@Singleton
class AudioFocusManagerImpl @Inject constructor(context: Context) :
    PlaybackController {
    /**
     * Null when the service is unavailable, in which case play and pause do nothing.
     */
    private val audioManager = context.getSystemService<AudioManager>()
    /**
     * Tracks whether focus is held. An exception during a request or an abandon is swallowed and
     * leaves this flag unchanged.
     */
    @JvmField
    var hasAudioFocus = false
    @JvmField
    var focusChangeListener: PlaybackController.PlaybackListener? = null
    private var playerStateSource = PlayerStateListener(this)
    private val audioFocusRequest: AudioFocusRequestCompat =
        AudioFocusRequestCompat.Builder(AudioManagerCompat.AUDIOFOCUS_GAIN)
            .setAudioAttributes(
                AudioAttributesCompat.Builder()
                    .setUsage(AudioAttributesCompat.USAGE_MEDIA)
                    .setContentType(AudioAttributesCompat.CONTENT_TYPE_MOVIE)
                    .build()
            )
            .setOnAudioFocusChangeListener(
                AudioFocusListener(this),
                Handler(Looper.getMainLooper())
            )
            .build()

    override fun play() {
        if (hasAudioFocus && audioManager != null) {
            try {
                val result = AudioManagerCompat.abandonAudioFocusRequest(
                    audioManager,
                    audioFocusRequest
                )
                // Stays true only when abandoning failed, so a later play call tries again.
                hasAudioFocus = result == AudioManager.AUDIOFOCUS_REQUEST_FAILED
            } catch (exception: Exception) {
                // noop
            }
        }
    }

    override fun pause() {
        if (!hasAudioFocus && audioManager != null) {
            try {
                val result = AudioManagerCompat.requestAudioFocus(
                    audioManager,
                    audioFocusRequest
                )
                hasAudioFocus = result != AudioManager.AUDIOFOCUS_REQUEST_FAILED
            } catch (exception: Exception) {
                // noop
            }
        }
    }

    override fun addListener(playbackListener: PlaybackController.PlaybackListener) {
        focusChangeListener = playbackListener
    }

    override fun getState(): PlayerState.StatusListener {
        return playerStateSource
    }
}
