/*
 * Holds one process-wide device consent and pushes each assignment into a behavior subject that
 * feeds both public streams. The initial value from the property initializer does not run the
 * setter, so the subject stays empty and subscribers see nothing until deviceConsent is first
 * assigned. After that, late subscribers get the latest assigned value replayed.
 */
package fr.m6.m6replay.feature.gdpr.manager

import fr.m6.m6replay.feature.gdpr.model.ConsentDetails
import fr.m6.m6replay.feature.gdpr.model.DeviceConsent

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

object DeviceConsentManagerImpl : DeviceConsentManager, DeviceConsentManagerProducer {
    override var deviceConsent: DeviceConsent = DeviceConsent()
        set(value) {
            field = value
            deviceConsentSubject.onNext(value)
        }
    override val deviceAnalyticsConsentObservable: Observable<ConsentDetails>
    override val deviceConsentObservable: Observable<DeviceConsent>

    private val deviceConsentSubject = BehaviorSubject.create<DeviceConsent>()

    init {
        // DeviceConsent does not override equals, so this drops only a repeated assignment of the
        // same instance.
        deviceConsentObservable = deviceConsentSubject.distinctUntilChanged()
        deviceConsentObservable.map { it.getConsentByTypeOrDefault(ConsentDetails.Type.AD_TARGETING) }.distinctUntilChanged()
        // ConsentDetails is a data class, so this emits only when the analytics type, flag or form
        // actually changes between snapshots.
        deviceAnalyticsConsentObservable = deviceConsentObservable.map { it.getConsentByTypeOrDefault(ConsentDetails.Type.ANALYTICS) }.distinctUntilChanged()
        deviceConsentObservable.map { it.vendorConsentDetails }.distinctUntilChanged()
        deviceConsentObservable.map { it.getConsentByTypeOrDefault(ConsentDetails.Type.PERSONALIZATION) }.distinctUntilChanged()
    }
}
