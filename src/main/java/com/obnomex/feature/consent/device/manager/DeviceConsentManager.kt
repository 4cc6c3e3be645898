package com.obnomex.feature.consent.device.manager

import consent.DeviceConsentSupplier
import consent.DeviceConsentUpdater
import io.reactivex.rxjava3.subjects.BehaviorSubject
import model.DeviceConsent
import javax.inject.Singleton

@Singleton
object DeviceConsentManager : DeviceConsentSupplier, DeviceConsentUpdater {

    var consentState: DeviceConsent = DeviceConsent()
        private set

    /**
     * Replays the latest consent to new subscribers; before the first update nothing is emitted,
     * though consentState holds a default.
     */
    private val consentRelay = BehaviorSubject.create<DeviceConsent>()

    override fun updateConsent(value: DeviceConsent) {
        // State is set before emitting, so subscribers reading consentState see the new value.
        consentState = value
        consentRelay.onNext(value)
    }

    /**
     * Equal consecutive consents are dropped; each per-field stream also drops repeats.
     */
    private val baseObservable = consentRelay.distinctUntilChanged()

    override val adTargetingConsentObservable = baseObservable
            .map { it.adTargetingConsent }
            .distinctUntilChanged()

    override val personalizationObservable = baseObservable
            .map { it.personalization }
            .distinctUntilChanged()

    override val multiDeviceMatchingObservable = baseObservable
            .map { it.multiDeviceMatching }
            .distinctUntilChanged()

    override val analyticsConsentObservable = baseObservable
            .map { it.analyticsConsent }
            .distinctUntilChanged()
}
