package com.obnomex.feature.consent.device

import fr.m6.m6replay.feature.gdpr.model.DeviceConsent
import io.reactivex.rxjava3.core.Single

/**
 * The device consent as a consent solution holds it, in the solution's own type [T]
 * (DummyDeviceConsentStateProvider keeps a DeviceConsent on the device).
 */
abstract class DeviceConsentStateProvider<T : Any> {
    abstract fun getState(): Single<T>

    abstract fun getSolutionState(solutionConsent: T): Single<DeviceConsent>

    abstract fun fromDeviceConsent(deviceConsent: DeviceConsent): Single<T>

    /**
     * The solution's state, read again on each subscription, as a DeviceConsent.
     */
    fun getConsentState(): Single<DeviceConsent> = getState().flatMap { getSolutionState(it) }
}
