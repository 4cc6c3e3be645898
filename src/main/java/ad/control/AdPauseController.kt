package ad.control

import control.ControlAction
import control.ControlStateListener
import fr.m6.m6replay.media.ad.AdType

/**
 * A boundary object to control ads while the media is paused.
 *
 * @property host An object holding all required objects by the controller.
 * [AdControlContext].
 * @property player A [ControlAction] delegate for interacting with the player.
 */
class AdPauseController(
    private val host: AdControlContext,
    private val player: ControlAction
) : ControlStateListener {

    /**
     * The media resumes only when the control callback allows it; otherwise this call does nothing
     * and playback stays paused.
     */
    override fun resumeIfAllowed() {
        with(host) {
            if (controlCallback.canResume()) {
                player.resume()
            }
        }
    }

    override fun showPauseAd() {
        host.taggingPlan.onAdV(AdType.AD_PAUSE, false)
    }
}
