/*
 * Final step of the success chain: scales the confirm button in over 500 ms with the fragment's
 * overshoot helper, and is skipped when the owner fragment has no view.
 */
package app.bellavio.ui

import fr.m6.m6replay.feature.bellavio.presentation.BellaVioSynchronizeFragment

class ConfirmButtonRunnable(
    private val ownerFragment: BellaVioSynchronizeFragment,
    private val fragment: BellaVioSynchronizeFragment,
    private val views: BellaVioSynchronizeFragment.Views
) : Runnable {
    override fun run() {
        if (ownerFragment.view != null) {
            val confirmAnimator = views.confirmButton.animate()
            with(fragment) { confirmAnimator.scaleInWithOvershoot(500L) }
            confirmAnimator.start()
        }
    }
}
