/*
 * Watches a LargeEndControlView countdown animation. When it stops, it clears the view's
 * countdownAnimator, and it tells the countdown listener only if the countdown ran to its end.
 */
package app.player.listeners

import android.animation.Animator
import com.obnomex.tornado.player.control.LargeEndControlView

class LargeEndCountdownAnimatorListener(private val view: LargeEndControlView) : Animator.AnimatorListener {
    private var cancelled: Boolean = false


    override fun onAnimationStart(animation: Animator) = Unit

    override fun onAnimationEnd(animation: Animator) {
        view.countdownAnimator = null
        // Android calls onAnimationEnd after onAnimationCancel too, so this flag keeps a cancelled
        // countdown from reporting finished.
        if (!cancelled) {
            view.countdownListener?.onCountdownFinished()
        }
    }

    override fun onAnimationCancel(animation: Animator) {
        cancelled = true
    }

    override fun onAnimationRepeat(animation: Animator) = Unit

}
