/*
 * Last step of the error chain: scales the retry button in over 500 ms with the fragment's
 * overshoot helper, and does nothing once the owner fragment has no view.
 */
package app.bellavio.ui

import fr.m6.m6replay.feature.bellavio.presentation.BellaVioSynchronizeFragment

class RetryButtonRunnable(
    private val ownerFragment: BellaVioSynchronizeFragment,
    private val fragment: BellaVioSynchronizeFragment,
    private val views: BellaVioSynchronizeFragment.Views
) : Runnable {
    override fun run() {
        if (ownerFragment.view != null) {
            val retryAnimator = views.retryButton.animate()
            with(fragment) { retryAnimator.scaleInWithOvershoot(500L) }
            retryAnimator.start()
        }
    }
}
