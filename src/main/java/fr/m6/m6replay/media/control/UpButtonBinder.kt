package fr.m6.m6replay.media.control

import android.view.View
import fr.m6.m6replay.media.MediaPlayer

/**
 * Makes a control's up buttons leave the player: a click runs [onUpClicked], if any, then releases
 * the media player.
 */
class UpButtonBinder(
    private val mediaPlayer: MediaPlayer,
    private val onUpClicked: (() -> Unit)? = null
) {
    fun bind(upButton: View?) {
        upButton?.setOnClickListener {
            onUpClicked?.invoke()
            mediaPlayer.release()
        }
    }
}
