/*
 * Saves a device's consent through the repository and, only when the save completes, passes the
 * same consent to the DeviceConsentUpdater. Failures go first to DeviceConsentUpdateHandler and
 * then to DeviceConsentTrackingHandler, which decides whether the error becomes a normal
 * completion.
 */
package com.obnomex.feature.consent.device.domain.usecase

import io.reactivex.Completable
import analytics.DeviceConsentTaggingPlan
import javax.inject.Inject
import com.obnomex.feature.consent.device.domain.DeviceConsentRepository
import fr.m6.m6replay.feature.gdpr.model.DeviceConsent as ConsentData
import handler.DeviceConsentTrackingHandler
import handler.DeviceConsentUpdateHandler
import com.obnomex.feature.consent.device.manager.DeviceConsentUpdater as DeviceConsentConsumer

class DefaultUpdateDeviceConsentUseCase @Inject constructor(
    val deviceConsentRepository: DeviceConsentRepository,
    val deviceConsentConsumer: DeviceConsentConsumer,
    val deviceConsentTaggingPlan: DeviceConsentTaggingPlan
) {

    /**
     * onErrorComplete completes only for errors the predicate accepts; other errors still reach
     * the subscriber. Nothing runs until the Completable is subscribed.
     */
    fun updateDeviceConsent(deviceId: String, deviceConsent: ConsentData): Completable =
        deviceConsentRepository.updateDeviceConsent(deviceId, deviceConsent)
            .doOnComplete { deviceConsentConsumer.updateConsent(deviceConsent) }
            .doOnError(DeviceConsentUpdateHandler(this)::invoke)
            .onErrorComplete(DeviceConsentTrackingHandler::invoke)

}
