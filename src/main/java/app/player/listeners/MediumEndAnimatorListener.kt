package app.player.listeners

import android.animation.Animator
import fr.m6.tornado.player.control.MediumEndControlView

/**
 * Animator listener handling show animations.
 *
 * @param view Animated view.
 */
class MediumEndAnimatorListener(private val view: MediumEndControlView) : Animator.AnimatorListener {

    /**
     * Animation callbacks.
     */
    private val callbacks: EndScreenView.AnimationCallbacks? = null

    /** Flag set to true when the animation is canceled.  */
    private var cancelled: Boolean = false



    override fun onAnimationCancel(animation: Animator) {
        // onAnimationEnd still follows a cancel, and this flag keeps the end callback from firing.
        cancelled = true
        // Restores the fully visible, unshifted state and resets the progress view.
        view.setAlpha(1.0f)
        view.setTranslationY(0.0f)
        view.progressView.resetProgress(0, 10000)
    }

    override fun onAnimationEnd(animation: Animator) {
        if (callbacks != null && !cancelled) {
            callbacks.onAnimationEnd()
        }
        // Cleared on every end, cancelled or not, after callbacks are handled.
        view.fadeInAnimator = null
    }

    override fun onAnimationRepeat(animation: Animator) = Unit

    override fun onAnimationStart(animation: Animator) {
        callbacks?.onAnimationStart()
    }
}
