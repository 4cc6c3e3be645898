package endcontrol

import fr.m6.m6replay.media.control.widget.tornado.replay.view.TornadoEndControlTransitionDelegate
import fr.m6.tornado.player.control.EndControl

/**
 * The end control's appearance: any running animation of the end control stops when it starts,
 * and the callback runs once it has ended.
 */
class EndControlShowAnimation(
    private val endControl: EndControl,
    private val callback: () -> Unit,
    transitionDelegate: TornadoEndControlTransitionDelegate,
    duration: Long,
    animate: Boolean
) : EndControl.AnimationListener {
    override fun onAnimationStart() {
        endControl.cancelDisappearanceAnimation()
    }

    override fun onAnimationEnd() {
        callback()
    }
}
