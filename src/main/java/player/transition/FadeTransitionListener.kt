/*
 * Animation callbacks for the end-control transition. On start, the top view fades from
 * transparent to opaque when fading in, or is set opaque at once. On end, the countdown is
 * refreshed with the duration when fading in, and the controls are then shown.
 */
package player.transition

import android.view.View
import app.animation2.AnimationController
import app.player.listeners.EndScreenView

class FadeTransitionListener(
    private val delegate: EndControlTransitionDelegate,
    private val fadeIn: Boolean,
    private val duration: Long,
    private val endScreenView: EndScreenView
) : AnimationController.AnimationCallbacks {
    override fun onStart() {
        val topView: View = delegate.topView ?: return
        if (fadeIn) {
            topView.alpha = 0.0f
            topView.animate().setDuration(duration).alpha(1.0f).withLayer().start()
        } else {
            topView.alpha = 1.0f
        }
    }

    override fun onEnd() {
        if (fadeIn) {
            endScreenView.updateCountdown(duration)
        }
        endScreenView.showControls()
    }
}
