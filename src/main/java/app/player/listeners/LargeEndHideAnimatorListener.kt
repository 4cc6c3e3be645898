/*
 * Reacts to an animation on a LargeEndControlView. The scroll view's vertical scroll bar is hidden
 * while the animation runs and turned back on when it stops. Cancelling clears the view's
 * showAnimator and resets its views.
 */
package app.player.listeners

import android.animation.Animator
import com.obnomex.tornado.player.control.LargeEndControlView

/**
 * Animator listener handling show animations.
 *
 * @param view Animated view.
 */
class LargeEndHideAnimatorListener(private val view: LargeEndControlView) : Animator.AnimatorListener {

    /**
     * Animation callbacks.
     */
    private val callbacks: EndScreenView.AnimationCallbacks? = null

    /** Flag set to true when the animation is canceled.  */
    private var cancelled: Boolean = false


    override fun onAnimationCancel(animation: Animator) {
        // Android calls onAnimationEnd right after a cancel, and this flag keeps that end from
        // counting as a completed animation.
        cancelled = true
        view.showAnimator = null
        view.resetViews()
    }

    override fun onAnimationEnd(animation: Animator) {
        view.scrollView.isVerticalScrollBarEnabled = true
        if (!cancelled && callbacks != null) {
            callbacks.onAnimationEnd()
        }
    }

    override fun onAnimationRepeat(animation: Animator) = Unit

    override fun onAnimationStart(animation: Animator) {
        // The invalidate forces a redraw so the scroll bar disappears at once.
        view.scrollView.isVerticalScrollBarEnabled = false
        view.scrollView.invalidate()
        callbacks?.onAnimationStart()
    }
}
