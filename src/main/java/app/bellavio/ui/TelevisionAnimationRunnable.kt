/*
 * Starts the pairing screen while the owner fragment still has a view: the television scales in,
 * three circles fade in and pulse without end, the title fades in and the vertical lines slide
 * back into place. The account view becomes visible and returns to full scale at its resting place
 * over 500 ms, and its end action runs AccountTranslationRunnable.
 */
package app.bellavio.ui

import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.DecelerateInterpolator
import fr.m6.m6replay.feature.bellavio.presentation.BellaVioSynchronizeFragment

class TelevisionAnimationRunnable(private val ownerFragment: BellaVioSynchronizeFragment, private val fragment: BellaVioSynchronizeFragment, private val views: BellaVioSynchronizeFragment.Views) : Runnable {
    override fun run() {
        if (ownerFragment.view != null) {
            val televisionAnimator = views.televisionView.animate()
            with(fragment) { televisionAnimator.scaleInWithOvershoot(500L) }
            televisionAnimator.start()
            views.circleView1.animate().setDuration(500L).alpha(1.0f).start()
            views.circleView2.animate().setDuration(500L).alpha(1.0f).start()
            views.circleView3.animate().setDuration(500L).alpha(1.0f).start()
            // Each circle gets an X and a Y scale animator that run from its current scale to 1.2
            // times that scale, for example from 1.0 to 1.2.
            val pulseViews = arrayOf(views.circleView1, views.circleView2, views.circleView3)
            val length = pulseViews.size
            for (index in 0..<length) {
                val pulseView = pulseViews[index]
                val scaleX = pulseView.getScaleX()
                val scaleY = pulseView.getScaleY()
                val imageBigger = ObjectAnimator.ofFloat(pulseView, View.SCALE_Y, *floatArrayOf(scaleY, (scaleY * 1.2).toFloat())).apply {
                    setDuration(1000L)
                    // -1 is ValueAnimator.INFINITE and 2 is REVERSE, so each pulse grows for a
                    // second, shrinks back for a second and repeats.
                    repeatCount = -1
                    repeatMode = 2
                    interpolator = DecelerateInterpolator()
                }
                ObjectAnimator.ofFloat(pulseView, View.SCALE_X, *floatArrayOf(scaleX, (scaleX * 1.2).toFloat())).apply {
                    setDuration(1000L)
                    repeatCount = -1
                    repeatMode = 2
                    interpolator = DecelerateInterpolator()
                    // The Y animator is not started directly; this listener starts it when the X
                    // animator starts.
                    addListener(AnimatorRestartListener(imageBigger))
                    // Staggers the circles by 0, 100 and 200 ms according to their position in the
                    // array.
                    startDelay = pulseViews.indexOf(pulseView) * 100L
                }.start()
            }
            views.pairingTitle.animate().setDuration(1000L).alpha(1.0f).withLayer().start()
            views.verticalLines.animate().setDuration(500L).translationY(0.0f).start()
            val accountTranslation = AccountTranslationRunnable(fragment, fragment, views)
            views.accountView.visibility = View.VISIBLE
            views.accountView.animate().apply {
                setDuration(500L)
                scaleX(1.0f)
                scaleY(1.0f)
                translationY(0f)
                withEndAction(accountTranslation)
            }.start()
        }
    }
}
