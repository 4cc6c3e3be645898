/*
 * Returns the replay control to displayed child 0 when invoked.
 */
package player.transition

import fr.m6.m6replay.media.control.widget.tornado.replay.view.TornadoTouchReplayControl as TouchReplayControl

class ResetPositionAction(
    private val control: TouchReplayControl
) : () -> Unit {
    override fun invoke() {
        control.setDisplayedChild(0)
    }
}
