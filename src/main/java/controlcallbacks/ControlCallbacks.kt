/*
 * Declares the hooks an ad control offers the player: how it may be shown, how it builds its view
 * and binds to a media player and its controller, and the notices it gets about engine status,
 * visibility and ad start.
 */
package controlcallbacks

import android.content.Context
import android.view.View
import app.playback.MediaPlayerController
import com.obnomex.feature.player.domain.engine.PlayerEngineStatus
import com.obnomex.feature.player.domain.mediaplayer.MediaPlayer
import fr.m6.m6replay.media.player.PlayerState

/**
 * Implemented by TouchAdControl.
 */
interface ControlCallbacks {
    fun canBeHidden(): Boolean
    fun isOverlay(): Boolean
    fun createView(context: Context): View
    fun attach(mediaPlayer: MediaPlayer, mediaPlayerController: MediaPlayerController)
    fun onEngineStatus(playerState: PlayerState, engineStatus: PlayerEngineStatus)
    fun onShown()
    fun onHidden()
    fun bindControls()
    fun reset()
    fun trackAdStart()
}
