package app.player.listeners

import android.animation.Animator
import com.obnomex.tornado.player.control.LargeEndControlView

/**
 * Animator listener handling hide animations.
 *
 * @param callbacks EndScreenView animation callbacks.
 * @param view      Animated view.
 */
class LargeEndCallbackAnimatorListener(
    private val callbacks: EndScreenView.AnimationCallbacks?,
    private val view: LargeEndControlView
) : Animator.AnimatorListener {

    /** Flag set to true when the animation is canceled.  */
    private var cancelled: Boolean = false

    override fun onAnimationCancel(animation: Animator) {
        // onAnimationEnd still runs after a cancel, and this flag suppresses the end callback
        // there.
        cancelled = true
        // Clears fadeOutAnimator and restores the views after a cancel.
        view.fadeOutAnimator = null
        view.resetViews()
    }

    override fun onAnimationEnd(animation: Animator) {
        if (!cancelled && callbacks != null) {
            callbacks.onAnimationEnd()
        }
    }

    override fun onAnimationRepeat(animation: Animator) = Unit

    /**
     * Reports start only. Unlike LargeEndAnimatorListener, this listener does not touch the
     * scrollbar.
     */
    override fun onAnimationStart(animation: Animator) {
        callbacks?.onAnimationStart()
    }
}
