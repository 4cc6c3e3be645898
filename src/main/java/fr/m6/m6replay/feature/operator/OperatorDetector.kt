/*
 * Tracks operator subscription state in one BehaviorSubject that starts at UnknownOperator and
 * replays the latest result to each new subscriber. startDetection runs a validator's Single,
 * disposing any earlier run, and maps each outcome or error to an OperatorResult through
 * updateState, which drops repeats except for resolved operators. Two broadcast receivers rerun
 * detection on the stored validator: one when the network is connected, skipping sticky
 * broadcasts, and one on any intent it receives.
 */
package fr.m6.m6replay.feature.operator

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import fr.m6.m6replay.feature.geolocation.usecase.CheckGeolocationChangesUseCase
import fr.m6.m6replay.feature.geolocation.usecase.GetGeolocationUseCase
import io.reactivex.internal.observers.ConsumerSingleObserver
import operator.AndroidOperatorValidator
import fr.m6.m6replay.manager.AppManager
import app.operator.OperatorResult
import io.reactivex.subjects.BehaviorSubject
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class OperatorDetector @Inject constructor(
    getGeolocationUseCase: GetGeolocationUseCase,
    checkGeolocationChangesUseCase: CheckGeolocationChangesUseCase,
    private val validatorFactory: AppManager
) {
    companion object {
        private val operatorIds = arrayOf(
            1L,
            3L,
            6L
        )
    }

    private lateinit var connectivityManager: ConnectivityManager

    private var validator: AndroidOperatorValidator? = null

    private var detectionDisposable: ConsumerSingleObserver<OperatorValidatorResult>? = null
    private val stateSubject =
        BehaviorSubject.createDefault<OperatorResult>(OperatorResult.UnknownOperator)

    private val connectivityReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // isInitialStickyBroadcast is true for the sticky intent replayed at registration, so
            // only later connectivity changes can restart detection.
            if (isInitialStickyBroadcast) {
                return
            }
            // Start again detection once connected if we already tried to detect
            if (connectivityManager.activeNetworkInfo?.isConnected == true) {
                // Detection reruns only when a validator is set; with a null validator the
                // broadcast does nothing.
                validator?.let {
                    startDetection(it, false)
                }
            }
        }
    }

    private val detectionReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Start again detection if we already tried to detect
            validator?.let {
                startDetection(it, true)
            }
        }
    }

    val stateObservable: BehaviorSubject<OperatorResult> = stateSubject

    /**
     * The validator whose resolution fragment OperatorCastResolutionFragment shows; none is set.
     */
    var currentOperatorValidator: OperatorValidator? = null

    private fun startDetection(validator: AndroidOperatorValidator, forceDetection: Boolean) {
        // Disposing the previous observer first means a slower earlier validation can no longer
        // call updateState and overwrite a newer result.
        detectionDisposable?.dispose()
        val observer = ConsumerSingleObserver<OperatorValidatorResult>(
            {
                when (it) {
                    is OperatorValidatorResult.KnownSubscriber -> {
                        updateState(OperatorResult.ResolvedOperator(it))
                    }

                    is OperatorValidatorResult.UnknownSubscriber -> {
                        updateState(OperatorResult.UnverifiableError)
                    }

                    is OperatorValidatorResult.MultipleSubscriber -> {
                        updateState(OperatorResult.MultipleSubscriberError(it))
                    }

                    is OperatorValidatorResult.UnsupportedOperator -> {
                        updateState(OperatorResult.UnsupportedOperator)
                    }

                    is OperatorValidatorResult.UnsupportedOffer -> {
                        updateState(OperatorResult.UnofferableError)
                    }

                    is OperatorValidatorResult.NotRoaming -> {
                        updateState(OperatorResult.NotRoamingError)
                    }
                }
            }, {
                // Any error from validate() is reported the same way as an unknown subscriber.
                updateState(OperatorResult.UnverifiableError)
            }
        )
        validator.validate().subscribe(observer)
        detectionDisposable = observer
    }

    private fun updateState(result: OperatorResult) {
        // Example: UnverifiableError followed by another UnverifiableError emits nothing the
        // second time, while two ResolvedOperator results in a row are both emitted, so
        // subscribers see every successful resolution.
        if (result is OperatorResult.ResolvedOperator || result != stateSubject.value) {
            stateSubject.onNext(result)
        }
    }
}
