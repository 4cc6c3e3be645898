/*
 * Watches a MediumEndControlView countdown animation. It clears the view's countdownAnimator when
 * the animation stops, and it reports the finish to the countdown listener only for a run that was
 * not cancelled.
 */
package app.player.listeners

import android.animation.Animator
import fr.m6.tornado.player.control.MediumEndControlView

class MediumEndCountdownAnimatorListener(private val view: MediumEndControlView) : Animator.AnimatorListener {
    private var cancelled: Boolean = false

    override fun onAnimationStart(animation: Animator) = Unit

    override fun onAnimationEnd(animation: Animator) {
        view.countdownAnimator = null
        // A cancel is also followed by onAnimationEnd, and this check filters out that case.
        if (!cancelled) {
            view.countdownListener?.onCountdownFinished()
        }
    }

    override fun onAnimationCancel(animation: Animator) {
        cancelled = true
    }

    override fun onAnimationRepeat(animation: Animator) = Unit

}
