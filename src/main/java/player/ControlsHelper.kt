package player

import android.content.Context
import android.view.View
import fr.m6.m6replay.media.MediaPlayer

/**
 * Makes a control's up button leave the player: a click runs [clickListener] with the clicked
 * view, then releases the media player given to [attach].
 */
class ControlsHelper {
    @JvmField
    var mediaPlayer: MediaPlayer? = null

    @JvmField
    var clickListener: @JvmSuppressWildcards (View) -> Unit = {}

    /**
     * Holds [mediaPlayer] for the up button. [onUpClicked] runs on each up click, only while
     * [isListening] answers true.
     */
    fun attach(
        context: Context,
        view: View,
        mediaPlayer: MediaPlayer,
        onUpClicked: (View) -> Unit = {},
        isListening: () -> Boolean = { true }
    ) {
        this.mediaPlayer = mediaPlayer
        clickListener = { if (isListening()) onUpClicked(it) }
    }

    fun setUpButton(upButton: View?) {
        upButton?.setOnClickListener {
            clickListener(it)
            mediaPlayer?.release()
        }
    }
}
