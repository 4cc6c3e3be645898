/*
 * Runs when the end screen's animation finishes. For views that are also a BoundsListener, it
 * resets the countdown and animates the transition target over 750 ms into a centred 16:9
 * rectangle inside the visible area. The top view fades out during that move. When the move ends,
 * the delegate's transition is finished and then the end action runs.
 */
package player.transition

import android.view.View
import app.animation2.AnimationController
import app.player.listeners.BoundsListener
import app.player.listeners.EndScreenView

class CenteredTransitionAction(
    private val endScreenView: EndScreenView,
    private val onEnd: () -> Unit,
    private val delegate: EndControlTransitionDelegate
) : EndScreenView.AnimationCallbacks {
    private val animated = true

    override fun onAnimationStart() {
    }

    override fun onAnimationEnd() {
        // Other views skip the resize and run the end action at once. Passing the check lets the
        // smart cast reach resetCountdown.
        if (endScreenView !is BoundsListener) {
            onEnd.invoke()
            return
        }
        endScreenView.resetCountdown()
        val visibleRect = delegate.transitionTarget.getVisibleRect()
        // With no visible rect, the end action runs immediately instead of after the animation.
        visibleRect?.let {
            // Largest 16:9 area centred in the visible bounds
            val height = minOf(it.height(), it.width() * 9 / 16)
            // Integer division truncates at each step. For a 1000x700 area: 1000*9/16 = 562, so
            // height = 562, width = 562*16/9 = 999, left = 0 and top = 69.
            val width = (height * 16) / 9
            val left = (it.width() - width) / 2
            val top = (it.height() - height) / 2
            delegate.transitionTarget.animateToRect(
                left,
                top,
                left + width,
                top + height,
                750,
                animated,
                CenteredTransitionListener(
                    delegate,
                    animated,
                    750L,
                    onEnd
                )
            )
        } ?: onEnd.invoke()
    }

    /**
     * Started through animateToRect. When animated, onStart fades the top view to transparent over
     * the given duration; otherwise it keeps the top view opaque. Nothing happens at start if
     * there is no top view.
     */
    class CenteredTransitionListener(
        private val delegate: EndControlTransitionDelegate,
        private val animated: Boolean,
        private val duration: Long,
        private val endAction: () -> Unit
    ) : AnimationController.AnimationCallbacks {
        override fun onStart() {
            val topView: View = delegate.topView ?: return
            if (animated) {
                topView.animate().setDuration(duration).alpha(0.0f).withLayer().start()
            } else {
                topView.alpha = 1.0f
            }
        }

        override fun onEnd() {
            delegate.finishTransition()
            endAction.invoke()
        }
    }
}
