package fr.m6.m6replay.analytics

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.obnomex.feature.consent.device.manager.DeviceConsentSupplier
import javax.inject.Inject
import app.policy.DeviceConfig
import app.tracking2.SplashListener

class AnalyticsProcessLifecycleObserver @Inject constructor(
    private val appManager: DeviceConfig,
    private val taggingPlan: SplashListener,
    consentManager: DeviceConsentSupplier
) : DefaultLifecycleObserver {

    /**
     * Subscribed once at construction. The first analytics consent emission seen while disabled
     * reports onSplashFinished(true). An error, or a stream ending with no match, reports nothing.
     */
    init {
        consentManager
            .analyticsConsentObservable
            .filter { consentData -> !appManager.enabled && consentData.consent }
            .firstOrError()
            .subscribe { result, error ->
                if (error == null) {
                    taggingPlan.onSplashFinished(true)
                }
            }
    }

    /**
     * When enabled, reports onSplashFinished(false) on every start, not only the first.
     */
    override fun onStart(owner: LifecycleOwner) {
        if (appManager.enabled) {
            taggingPlan.onSplashFinished(false)
        }
    }
}
