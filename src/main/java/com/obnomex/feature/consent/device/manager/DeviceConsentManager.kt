/*
 * Process-wide holder of the current device consent, which keeps the latest value and pushes it to
 * observers. updateConsent sets consentState first and then emits on a BehaviorSubject, so new
 * subscribers receive the last value immediately. Before the first update, consentState is an
 * empty DeviceConsent, but the observables emit nothing.
 */
package com.obnomex.feature.consent.device.manager

import io.reactivex.rxjava3.subjects.BehaviorSubject
import fr.m6.m6replay.feature.gdpr.model.ConsentDetails
import fr.m6.m6replay.feature.gdpr.model.DeviceConsent
import javax.inject.Singleton

@Singleton
object DeviceConsentManager : DeviceConsentSupplier, DeviceConsentUpdater {

    override var consentState: DeviceConsent = DeviceConsent()
        private set

    private val consentRelay = BehaviorSubject.create<DeviceConsent>()

    override fun updateConsent(value: DeviceConsent) {
        consentState = value
        consentRelay.onNext(value)
    }

    private val baseObservable = consentRelay.distinctUntilChanged()

    /**
     * Each per-type stream maps the whole consent to one flag and filters repeats again. An update
     * that changes only a different type therefore does not re-emit this flag.
     */
    override val adTargetingConsentObservable = baseObservable
            .map { it.getConsentByTypeOrDefault(ConsentDetails.Type.AD_TARGETING) }
            .distinctUntilChanged()

    override val personalizationObservable = baseObservable
            .map { it.getConsentByTypeOrDefault(ConsentDetails.Type.PERSONALIZATION) }
            .distinctUntilChanged()

    override val multiDeviceMatchingObservable = baseObservable
            .map { it.getConsentByTypeOrDefault(ConsentDetails.Type.MULTIDEVICE_MATCHING) }
            .distinctUntilChanged()

    override val analyticsConsentObservable = baseObservable
            .map { it.getConsentByTypeOrDefault(ConsentDetails.Type.ANALYTICS) }
            .distinctUntilChanged()
}
