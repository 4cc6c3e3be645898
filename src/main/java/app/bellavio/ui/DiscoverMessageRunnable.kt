/*
 * Scales in the discover message, and 200 ms later the app logo and the from-box message together,
 * each with the 500 ms overshoot helper. The end of the from-box animation starts
 * ConfirmButtonRunnable.
 */
package app.bellavio.ui

import fr.m6.m6replay.feature.bellavio.presentation.BellaVioSynchronizeFragment

class DiscoverMessageRunnable(
    private val ownerFragment: BellaVioSynchronizeFragment,
    private val fragment: BellaVioSynchronizeFragment,
    private val views: BellaVioSynchronizeFragment.Views
) : Runnable {
    override fun run() {
        if (ownerFragment.view != null) {
            val confirmRunnable = ConfirmButtonRunnable(fragment, fragment, views)
            val discoverAnimator = views.discoverMessage.animate()
            // with(fragment) makes the fragment the receiver, so its scaleInWithOvershoot
            // extension can be called on the animator.
            with(fragment) { discoverAnimator.scaleInWithOvershoot(500L) }
            discoverAnimator.start()
            val logoAnimator = views.appLogoView.animate()
            with(fragment) { logoAnimator.scaleInWithOvershoot(500L) }
            logoAnimator
                .setStartDelay(200L).start()
            val fromTvBoxAnimator = views.fromTvBoxMessage.animate()
            with(fragment) { fromTvBoxAnimator.scaleInWithOvershoot(500L) }
            fromTvBoxAnimator
                .setStartDelay(200L).withEndAction(confirmRunnable).start()
        }
    }
}
