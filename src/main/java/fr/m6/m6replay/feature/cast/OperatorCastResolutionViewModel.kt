package fr.m6.m6replay.feature.cast

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.operator.OperatorResult
import fr.m6.m6replay.feature.operator.OperatorDetector
import fr.m6.m6replay.feature.operator.OperatorDetectorStatus
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import livedata.LiveDataUtils

/**
 * The operator detector of OperatorCastResolutionFragment, and its state as the fragment reads it:
 * a resolved operator is a known one, any other state an unknown one.
 */
class OperatorCastResolutionViewModel @Inject constructor(
    val operatorDetector: OperatorDetector
) : ViewModel() {
    private val disposables = CompositeDisposable()

    val operatorDetectorStatus: LiveData<OperatorDetectorStatus> = LiveDataUtils.toLiveData(
        operatorDetector.stateObservable.map<OperatorDetectorStatus> {
            if (it is OperatorResult.ResolvedOperator) {
                OperatorDetectorStatus.KnownOperator(it.operatorName, it.installationId)
            } else {
                OperatorDetectorStatus.UnknownOperator
            }
        },
        disposables, false
    )

    override fun onCleared() {
        disposables.dispose()
    }
}
