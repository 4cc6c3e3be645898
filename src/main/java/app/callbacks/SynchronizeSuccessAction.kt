package app.callbacks

import fr.m6.m6replay.analytics.TaggingPlanImpl
import fr.m6.m6replay.feature.bellavio.data.model.BellaVioReady
import fr.m6.m6replay.feature.bellavio.presentation.BellaVioSynchronizeViewModel
import io.reactivex.functions.Action

/**
 * On synchronization success, passes true to synchronizedState and reports the success with the pairing
 * state's network and box type (the counterpart of app.bellavio.ui.SynchronizeErrorHandler).
 */
class SynchronizeSuccessAction(private val viewModel: BellaVioSynchronizeViewModel, private val readyState: BellaVioReady) : Action {
    override fun run() {
        viewModel.synchronizedState.postValue(true)
        TaggingPlanImpl.getInstance().reportBellaVioSynchronizeSuccessEvent(readyState.network, readyState.boxType)
    }
}
