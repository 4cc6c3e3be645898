package app.player.listeners

import android.animation.Animator
import com.obnomex.tornado.player.control.SmallEndControlView

/**
 * Animator listener handling hide animations.
 *
 * @param view      Animated view.
 * @param callbacks EndScreenView animation callbacks.
 */
class SmallEndAnimatorListener(
    private val callbacks: EndScreenView.AnimationCallbacks?,
    private val view: SmallEndControlView
) : Animator.AnimatorListener {

    /** Flag set to true when the animation is canceled.  */
    private var cancelled: Boolean = false

    override fun onAnimationCancel(animation: Animator) {
        // onAnimationEnd still runs after a cancel, and this flag skips the end callback.
        cancelled = true
        // A cancelled hide leaves the view fully visible at its resting position.
        view.setAlpha(1.0f)
        view.setTranslationY(0.0f)
    }

    override fun onAnimationEnd(animation: Animator) {
        if (callbacks != null && !cancelled) {
            callbacks.onAnimationEnd()
        }
        // Cleared on every end, cancelled or not.
        view.fadeOutAnimator = null
    }

    override fun onAnimationRepeat(animation: Animator) = Unit

    override fun onAnimationStart(animation: Animator) {
        callbacks?.onAnimationStart()
    }
}
