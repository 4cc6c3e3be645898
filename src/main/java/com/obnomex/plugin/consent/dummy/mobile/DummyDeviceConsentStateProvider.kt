/*
 * Exposes the consent held in DummyDeviceConsentStorage as Rx Singles, and passes the other given
 * consents back unchanged.
 */
package com.obnomex.plugin.consent.dummy.mobile

import io.reactivex.rxjava3.core.Single
import fr.m6.m6replay.feature.gdpr.model.DeviceConsent
import com.obnomex.feature.consent.device.DeviceConsentStateProvider
import javax.inject.Inject

class DummyDeviceConsentStateProvider @Inject constructor(
    private val deviceConsentStorage: DummyDeviceConsentStorage
) : DeviceConsentStateProvider<DeviceConsent>() {

    override fun getState(): Single<DeviceConsent> {
        // Single.just reads the storage when getState is called, not on subscription, so a Single
        // kept and resubscribed later repeats the older answer.
        return Single.just(deviceConsentStorage.consent)
    }

    override fun getSolutionState(
        solutionConsent: DeviceConsent
    ): Single<DeviceConsent> {
        return Single.just(solutionConsent)
    }

    override fun fromDeviceConsent(deviceConsent: DeviceConsent): Single<DeviceConsent> {
        // fromCallable defers emission until each subscription.
        return Single.fromCallable { deviceConsent }
    }
}
