/*
 * Runs when the account slide ends: marks the views as started and, if the view model already
 * holds a synchronized result, animates that outcome; with no value yet, nothing animates here.
 */
package app.bellavio.ui

import fr.m6.m6replay.feature.bellavio.presentation.BellaVioSynchronizeFragment

class SynchronizeResultRunnable(private val ownerFragment: BellaVioSynchronizeFragment,private val views: BellaVioSynchronizeFragment.Views, private val fragment: BellaVioSynchronizeFragment) : Runnable {
    override fun run() {
        if (ownerFragment.view != null) {
            views.started = true
            fragment.viewModel.synchronizedState.value?.let { successData ->
                fragment.animatePairing(views, successData)
            }
        }
    }
}
