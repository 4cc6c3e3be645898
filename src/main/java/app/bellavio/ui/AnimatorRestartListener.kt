/*
 * Starts a paired animator when the animator this listens to starts, so the two begin together;
 * the isRunning check stops it from restarting one that is already running.
 */
package app.bellavio.ui

import android.animation.Animator
import android.animation.ObjectAnimator
import fr.m6.m6replay.animation.SimpleAnimatorListener

class AnimatorRestartListener(private val animator: ObjectAnimator) : SimpleAnimatorListener() {
    override fun onAnimationStart(animator: Animator) {
        if (!this.animator.isRunning) {
            this.animator.start()
        }
    }
}
