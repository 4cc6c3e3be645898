/*
 * Starts the success sequence while the owner fragment still has a view. The check mark scales in
 * over 300 ms while the congratulation title, account name and synchronized message slide in, with
 * the message starting 200 ms later. The message's end action runs DiscoverMessageRunnable, which
 * continues the chain.
 */
package app.bellavio.ui

import fr.m6.m6replay.feature.bellavio.presentation.BellaVioSynchronizeFragment

class SuccessAnimationRunnable(
    private val ownerFragment: BellaVioSynchronizeFragment,
    private val fragment: BellaVioSynchronizeFragment,
    private val views: BellaVioSynchronizeFragment.Views) : Runnable {
    override fun run() {
        if (ownerFragment.view != null) {
            val checkAnimator = views.checkSuccessView.animate()
            with(fragment) { checkAnimator.scaleInWithOvershoot(300L) }
            checkAnimator.start()
            val discoverRunnable = DiscoverMessageRunnable(fragment, fragment, views)
            val titleAnimator = views.congratulationTitle.animate()
            with(fragment) { titleAnimator.slideIn() }
            titleAnimator.start()
            val nameAnimator = views.accountName.animate()
            with(fragment) { nameAnimator.slideIn() }
            nameAnimator.start()
            val messageAnimator = views.accountSynchronizedMessage.animate()
            with(fragment) { messageAnimator.slideIn() }
            // Only this animator's end continues the chain, so the next step waits for the delayed
            // message.
            messageAnimator.setStartDelay(200L).withEndAction(discoverRunnable).start()
        }
    }
}
