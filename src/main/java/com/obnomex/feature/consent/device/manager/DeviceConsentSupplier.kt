package com.obnomex.feature.consent.device.manager

import fr.m6.m6replay.feature.gdpr.model.ConsentDetails
import fr.m6.m6replay.feature.gdpr.model.DeviceConsent
import io.reactivex.rxjava3.core.Observable

/**
 * The device's consent choices: the current one, and a stream per consent type. Each stream
 * replays the latest choice to a new subscriber and drops repeats.
 */
interface DeviceConsentSupplier {
    val consentState: DeviceConsent

    val adTargetingConsentObservable: Observable<ConsentDetails>

    val personalizationObservable: Observable<ConsentDetails>

    val multiDeviceMatchingObservable: Observable<ConsentDetails>

    val analyticsConsentObservable: Observable<ConsentDetails>
}
