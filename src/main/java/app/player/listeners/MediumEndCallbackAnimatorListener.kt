package app.player.listeners

import android.animation.Animator
import fr.m6.tornado.player.control.MediumEndControlView

/**
 * Animator listener handling hide animations.
 *
 * @param callbacks EndScreenView animation callbacks.
 * @param view      Animated view.
 */
class MediumEndCallbackAnimatorListener(
    private val callbacks: EndScreenView.AnimationCallbacks?,
    private val view: MediumEndControlView
) : Animator.AnimatorListener {

    /** Flag set to true when the animation is canceled.  */
    private var cancelled: Boolean = false


    override fun onAnimationCancel(animation: Animator) {
        // onAnimationEnd still follows a cancel, and this flag skips the end callback there.
        cancelled = true
        // A cancelled hide leaves the view fully visible at its resting position, with progress
        // reset.
        view.setAlpha(1.0f)
        view.setTranslationY(0.0f)
        view.progressView.resetProgress(0, 10000)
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
