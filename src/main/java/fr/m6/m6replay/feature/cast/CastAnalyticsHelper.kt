/*
 * Reports cast detection, connection and disconnection analytics events for the app process.
 * initCastStateReporter waits for Google API availability and, when the cast options hold a
 * receiver application id, adds a process lifecycle observer that attaches the state listener
 * while the app is started. The listener stores each state in currentState, whose observable
 * delegate compares the old and new values to choose the event.
 */
package fr.m6.m6replay.feature.cast

import android.annotation.SuppressLint
import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastState
import com.google.android.gms.cast.framework.CastStateListener
import fr.m6.m6replay.analytics.TaggingPlanSet
import fr.m6.m6replay.manager.GoogleApiAvailabilityManagerImpl
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlin.properties.Delegates

object CastAnalyticsHelper {

    /**
     * Starts at NO_DEVICES_AVAILABLE. Only three changes report events: NO_DEVICES_AVAILABLE to
     * NOT_CONNECTED, CONNECTED to NOT_CONNECTED, and CONNECTING to CONNECTED. For example,
     * NOT_CONNECTED straight to CONNECTED is stored with no event.
     */
    private var currentState: Int by Delegates.observable(CastState.NO_DEVICES_AVAILABLE) { _, oldValue, newValue ->
        when (newValue) {
            CastState.NOT_CONNECTED -> {
                if (oldValue == CastState.NO_DEVICES_AVAILABLE) {
                    TaggingPlanSet.reportCastDetectedEvent()
                }
                if (oldValue == CastState.CONNECTED) {
                    TaggingPlanSet.reportCastDisconnectedEvent()
                }
            }
            CastState.CONNECTED -> {
                if (oldValue == CastState.CONNECTING) {
                    TaggingPlanSet.reportCastConnectedEvent()
                }
            }
        }
    }

    private val castStateListener = object : CastStateListener {
        override fun onCastStateChanged(newState: Int) {
            currentState = newState
        }
    }

    private val lifeCycleObserver = object : DefaultLifecycleObserver {
        override fun onStart(owner: LifecycleOwner) {
            CastContext.getSharedInstance()?.let {
                // Replays the current state before listening, so a change made while the app was
                // stopped still yields its event on the next start.
                castStateListener.onCastStateChanged(it.castState)
                it.addCastStateListener(castStateListener)
            }
        }

        override fun onStop(owner: LifecycleOwner) {
            // currentState keeps its last value while the app is stopped.
            CastContext.getSharedInstance()?.removeCastStateListener(castStateListener)
        }
    }

    @JvmStatic
    @SuppressLint("CheckResult")
    fun initCastStateReporter(context: Context) {
        context.safeCastContext()

        // Wait for the Google API availability before reading the cast options.
        GoogleApiAvailabilityManagerImpl.completableSubject
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    // A null context or null options make this null, which isNullOrBlank counts as
                    // blank, so no observer is added.
                    val castOptions = context.safeCastContext()?.castOptions
                    if (!castOptions?.receiverApplicationId.isNullOrBlank()) {
                        // Cast states are only observed when the cast options hold a non-blank value.
                        ProcessLifecycleOwner.get().lifecycle.addObserver(lifeCycleObserver)
                    }
                }
            )
    }
}
