package app.player.listeners

import android.animation.Animator
import com.obnomex.tornado.player.control.LargeEndControlView

/**
 * Animator listener handling hide animations.
 *
 * @param view      Animated view.
 * @param callbacks EndScreenView animation callbacks.
 */
class LargeEndAnimatorListener(
    private val view: LargeEndControlView,
    private val callbacks: EndScreenView.AnimationCallbacks?
) : Animator.AnimatorListener {

    /** Flag set to true when the animation is canceled.  */
    private var cancelled: Boolean = false

    override fun onAnimationCancel(animation: Animator) {
        // onAnimationEnd follows a cancel, and this flag suppresses the end callback there.
        cancelled = true
        // Clears the view's fadeOutAnimator reference and resets the views, so nothing is left
        // half-animated.
        view.fadeOutAnimator = null
        view.resetViews()
    }

    override fun onAnimationEnd(animation: Animator) {
        // Re-enabled whether the animation finished or was cancelled.
        view.scrollView.isVerticalScrollBarEnabled = true
        if (!cancelled && callbacks != null) {
            callbacks.onAnimationEnd()
        }
    }

    override fun onAnimationRepeat(animation: Animator) = Unit

    override fun onAnimationStart(animation: Animator) {
        view.scrollView.isVerticalScrollBarEnabled = false
        view.scrollView.invalidate()
        callbacks?.onAnimationStart()
    }
}
