/*
 * Second step of the account view animation: while the owner fragment still has a view, it slides
 * the account view down over three seconds and then queues SynchronizeResultRunnable.
 */
package app.bellavio.ui

import fr.m6.m6replay.feature.bellavio.presentation.BellaVioSynchronizeFragment

class AccountTranslationRunnable(private val ownerFragment: BellaVioSynchronizeFragment, private val fragment: BellaVioSynchronizeFragment, private val views: BellaVioSynchronizeFragment.Views) : Runnable {
    override fun run() {
        if (ownerFragment.view != null) {
            // The offset is half the measured gap, so a gap of 200 gives an offset of 100.
            val translationYOffset = fragment.measureAccountGap(views) / 2
            views.accountView.pivotY = 0.0f
            views.accountView.animate().apply {
                setDuration(3000L)
                translationY(translationYOffset.toFloat())
                scaleX(1.0f)
                scaleY(1.0f)
                withEndAction(SynchronizeResultRunnable(fragment, views, fragment))
            }.start()
        }
    }
}
