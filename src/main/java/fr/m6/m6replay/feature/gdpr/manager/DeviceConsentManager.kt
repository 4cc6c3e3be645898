/*
 * Exposes the device's consent state as a current snapshot, a stream of whole snapshots and a
 * stream of analytics consent alone.
 */
package fr.m6.m6replay.feature.gdpr.manager

import fr.m6.m6replay.feature.gdpr.model.ConsentDetails
import fr.m6.m6replay.feature.gdpr.model.DeviceConsent

import io.reactivex.Observable

interface DeviceConsentManager {
    val deviceConsent: DeviceConsent
    val deviceConsentObservable: Observable<DeviceConsent>
    val deviceAnalyticsConsentObservable: Observable<ConsentDetails>
}
