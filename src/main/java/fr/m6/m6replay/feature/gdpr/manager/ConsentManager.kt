package fr.m6.m6replay.feature.gdpr.manager

import fr.m6.m6replay.feature.gdpr.model.AdConsentDetails
import fr.m6.m6replay.feature.gdpr.model.AnalyticsConsentDetails
import fr.m6.m6replay.feature.gdpr.model.DeviceConsent
import fr.m6.m6replay.feature.gdpr.model.PersonalizeConsentDetails

import io.reactivex.Observable

/**
 * Read-only view of consent. ConsentManagerImpl also implements ConsentManagerProducer, whose
 * setters drive these observables, so consumers of this interface cannot change consent.
 */
interface ConsentManager {
    /**
     * Current device consent.
     */
    val deviceConsent: DeviceConsent

    /**
     * Observe only distinct device consent changes.
     */
    val deviceConsentObservable: Observable<DeviceConsent>

    /**
     * Observe only distinct account ad consent changes.
     */
    fun getAccountAdConsentObservable(): Observable<AdConsentDetails>

    /**
     * Observe only distinct account personalize consent changes.
     */
    fun getAccountPersonalizeObservable(): Observable<PersonalizeConsentDetails>

    /**
     * Observe only distinct device analytics consent changes.
     */
    fun getDeviceAnalyticsConsentObservable(): Observable<AnalyticsConsentDetails>
}
