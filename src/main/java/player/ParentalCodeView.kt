package player

import app.playback.MediaPlayerController
import fr.m6.m6replay.media.MediaPlayer

/**
 * The touch parental-code control's side of [ParentalCodeControl]: an overlay over the player on
 * which the code is typed, each full code reported to its callbacks. As the player's control it is
 * attached once (init), shown with its prompt (setup) and released when hidden (reset).
 */
interface ParentalCodeView : ParentalCodeControl, PlayerOverlay {
    fun requestCodeFocus()

    fun hideKeyboard()

    fun registerCallbacks(callbacks: Callbacks)

    interface Callbacks {
        fun onCodeSubmitted(code: String)
    }

    override fun setSubmitListener(listener: ParentalCodeControl.SubmitListener?) =
        registerCallbacks(object : Callbacks {
            override fun onCodeSubmitted(code: String) {
                listener?.onSubmit(code)
            }
        })

    override fun init(mediaPlayer: MediaPlayer?, mediaPlayerController: MediaPlayerController) =
        attachPlayer(mediaPlayer, mediaPlayerController)

    override fun setup() {
        hideControls()
        requestCodeFocus()
    }

    override fun reset() = release()

    override fun onFullScreenModeChanged(fullScreen: Boolean) = onFlagChanged(fullScreen)

    override fun onLocationOnScreenChanged(x: Int, y: Int, width: Int, height: Int) = onLayout(x, y, x + width, y + height)
}
