package app.player.listeners

import android.animation.Animator
import com.obnomex.tornado.player.control.SmallEndControlView

/**
 * Animator listener handling show animations.
 *
 * @param view Animated view.
 */
class SmallEndHideAnimatorListener(private val view: SmallEndControlView) : Animator.AnimatorListener {

    /**
     * Animation callbacks.
     */
    private val callbacks: EndScreenView.AnimationCallbacks? = null

    /** Flag set to true when the animation is canceled.  */
    private var cancelled: Boolean = false


    override fun onAnimationCancel(animation: Animator) {
        // onAnimationEnd still runs after a cancel, and this flag skips the end callback.
        cancelled = true
        // Resets alpha to 1 and translation to 0, so a cancelled animation leaves the view fully
        // visible.
        view.setAlpha(1.0f)
        view.setTranslationY(0.0f)
    }

    override fun onAnimationEnd(animation: Animator) {
        if (callbacks != null && !cancelled) {
            callbacks.onAnimationEnd()
        }
        // Cleared on every end, cancelled or not.
        view.fadeInAnimator = null
    }

    override fun onAnimationRepeat(animation: Animator) = Unit

    override fun onAnimationStart(animation: Animator) {
        callbacks?.onAnimationStart()
    }
}
