package endcontrol

import fr.m6.m6replay.media.control.widget.tornado.replay.view.TornadoTouchReplayControl

/**
 * Once the end control has appeared, its content shows.
 */
class ReplayEndControlShowCallback(
    private val control: TornadoTouchReplayControl
) : () -> Unit {
    override fun invoke() {
        control.getEndControlView()?.unHideAll()
    }
}
