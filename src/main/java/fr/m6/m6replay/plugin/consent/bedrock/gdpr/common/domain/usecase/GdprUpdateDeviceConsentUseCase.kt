/*
 * Saves a device consent to the repository, and pushes it to the consent updater only after the
 * save completes. A failed save is reported to the tagging plan under the "GDPR" label with the
 * error's simple class name. A DeviceConsentPartiallyUnsetException is then turned into
 * completion, while any other error still reaches the subscriber.
 */
package fr.m6.m6replay.plugin.consent.bedrock.gdpr.common.domain.usecase

import io.reactivex.Completable
import analytics.DeviceConsentTaggingPlan
import com.obnomex.feature.consent.device.domain.model.DeviceConsentPartiallyUnsetException
import com.obnomex.feature.consent.device.domain.DeviceConsentRepository
import javax.inject.Inject
import com.obnomex.feature.consent.device.manager.DeviceConsentUpdater as DeviceConsentConsumer
import com.obnomex.feature.consent.device.manager.DeviceConsentSupplier
import fr.m6.m6replay.feature.gdpr.model.DeviceConsent

/**
 * Use case for updating user consent in GDPR.
 */
class GdprUpdateDeviceConsentUseCase @Inject constructor(
        private val repository: DeviceConsentRepository,
        private val deviceConsentSupplier: DeviceConsentSupplier,
        private val consumer: DeviceConsentConsumer,
        private val taggingPlan: DeviceConsentTaggingPlan
) {

    /**
     * isGdpr only feeds the error report and does not change what is saved. Because doOnError sits
     * before onErrorResumeNext, a partially unset error is still reported. Example: a save failing
     * with an IOException reports "IOException", and the Completable errors.
     */
    fun updateConsent(deviceId: String, deviceConsent: DeviceConsent, isGdpr: Boolean) = repository.updateDeviceConsent(deviceId, deviceConsent)
            .doOnComplete { consumer.updateConsent(deviceConsent) }
            .doOnError { throwable ->
                taggingPlan.reportDeviceConsentUpdateError("GDPR", isGdpr, throwable.javaClass.simpleName)
            }
            .onErrorResumeNext { throwable ->
                // A partially unset consent is not treated as a failure
                when (throwable) {
                    is DeviceConsentPartiallyUnsetException -> Completable.complete()
                    else -> Completable.error(throwable)
                }
            }

}
