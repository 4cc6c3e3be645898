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
     * Subscribed once at construction. The first consent emission seen while disabled reports
     * onSplashS(true). An error, or a stream ending with no match, reports nothing.
     */
    init {
        consentManager
            .accountStream()
            .filter { consentData -> !appManager.enabled && consentData.hasConsent() }
            .firstOrError()
            .subscribe { result, error ->
                if (error == null) {
                    taggingPlan.onSplashS(true)
                }
            }
    }

    /**
     * When enabled, reports onSplashS(false) on every call, not only the first.
     */
    override fun v(owner: LifecycleOwner) {
        if (appManager.enabled) {
            taggingPlan.onSplashS(false)
        }
    }
}
