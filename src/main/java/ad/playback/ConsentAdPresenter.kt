package ad.playback

import ui.media.control.ConsentControl

/**
 * Keeps the last ConsentControl handed over after start. It stays null until one arrives.
 */
class ConsentAdPresenter : BaseAdPresenter() {
    var consent: ConsentControl? = null
        private set

    override fun release() {
        super.release()

        // Controls are cleared after the base release.
        mediaPlayerController?.clearControls()
    }

    override fun start() {
        super.start()

        mediaPlayerController?.addControlListener(
            ConsentControl::class.java, this@ConsentAdPresenter
        ) { control ->
            this@ConsentAdPresenter.consent = control
        }
    }
}
