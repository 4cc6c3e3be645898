/*
 * Error callback for synchronization: it sets the view model's synchronized state to false through
 * postValue, which works off the main thread. It then reports the throwable with the pairing
 * state's network and box type.
 */
package app.bellavio.ui

import app.analytics.ListenerBroadcaster
import fr.m6.m6replay.feature.bellavio.data.model.BellaVioReady
import fr.m6.m6replay.feature.bellavio.presentation.BellaVioSynchronizeViewModel

class SynchronizeErrorHandler(private val viewModel: BellaVioSynchronizeViewModel, private val readyState: BellaVioReady) : Function1<Throwable, Unit> {
    override fun invoke(throwable: Throwable) {
        viewModel.synchronizedState.postValue(false)
        ListenerBroadcaster.trackFailure(
            readyState.network,
            readyState.boxType,
            throwable
        )
    }
}
