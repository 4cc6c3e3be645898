package widget

import android.view.View
import fr.m6.m6replay.media.MediaFragment
import fr.m6.m6replay.media.MediaPlayer

/**
 * A player control's up buttons: a click runs [onUp], then leaves the player screen.
 */
class UpButtonHandler(private val mediaPlayer: MediaPlayer, private val onUp: () -> Unit) {
    fun attach(view: View) {
        view.setOnClickListener {
            onUp()
            (mediaPlayer as? MediaFragment)?.activity?.finish()
        }
    }
}
