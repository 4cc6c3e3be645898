package endcontrol

import android.graphics.drawable.Drawable
import fr.m6.m6replay.media.control.widget.tornado.replay.view.TornadoEndControlTransitionDelegate
import fr.m6.tornado.player.control.EndControl

/**
 * Once the end control's poster has grown to full screen, the player's background goes and the
 * callback gets the poster's drawable, which stands in the player until the next content starts.
 */
class EndControlTransition(
    private val transitionDelegate: TornadoEndControlTransitionDelegate,
    duration: Long,
    private val callback: (Drawable?) -> Unit,
    private val endControl: EndControl
) : EndControl.AnimationListener {
    override fun onAnimationStart() {
    }

    override fun onAnimationEnd() {
        transitionDelegate.hidePlayerBackgroundView()
        callback(endControl.getMainImage()?.drawable)
    }
}
