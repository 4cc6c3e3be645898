/*
 * While the owner fragment still has a view, fades in the error title and message on hardware
 * layers. When the message fade ends, RetryButtonRunnable scales in the retry button.
 */
package app.bellavio.ui

import fr.m6.m6replay.feature.bellavio.presentation.BellaVioSynchronizeFragment

class ButtonFadeRunnable(
    private val ownerFragment: BellaVioSynchronizeFragment,
    private val fragment: BellaVioSynchronizeFragment,
    private val views: BellaVioSynchronizeFragment.Views) : Runnable {
    override fun run() {
        if (ownerFragment.view != null) {
            val retryRunnable = RetryButtonRunnable(fragment, fragment, views)
            views.errorTitle.animate().alpha(1.0f).withLayer().start()
            views.errorMessage.animate().alpha(1.0f).withLayer().withEndAction(retryRunnable).start()
        }
    }
}
