/*
 * Loads the stored consent for a device and reports the load's success or failure to the tagging
 * plan. A loaded consent goes to the consent updater before any later step runs. The consent is
 * then passed to the invalid-string use case and mapped to an optional consent string, which is
 * encoded and written. The lambda that follows calls the GDPR update with isGdpr false.
 */
package fr.m6.m6replay.plugin.consent.bedrock.gdpr.common.domain.usecase

import io.reactivex.Single
import analytics.DeviceConsentTaggingPlan
import com.obnomex.feature.consent.device.domain.DeviceConsentRepository
import fr.m6.m6replay.plugin.consent.bedrock.tcf.common.domain.usecase.EncodeAndWriteConsentStringUseCase
import javax.inject.Inject
import com.obnomex.feature.consent.device.manager.DeviceConsentUpdater as DeviceConsentConsumer
import fr.m6.m6replay.feature.gdpr.model.DeviceConsent

class GetDeviceConsentUseCase @Inject constructor(
        private val repository: DeviceConsentRepository,
        private val consumer: DeviceConsentConsumer,
        private val mapToConsentString: MapDeviceConsentToConsentStringUseCase,
        private val unsetConsentString: UnsetConsentStringForInvalidDeviceConsentUseCase,
        private val encodeAndWriteConsentString: EncodeAndWriteConsentStringUseCase,
        private val updateConsent: GdprUpdateDeviceConsentUseCase,
        private val taggingPlan: DeviceConsentTaggingPlan
) {

    /**
     * Load device consent associated with a [deviceId].
     */
    fun loadDeviceConsent(deviceId: String): Single<DeviceConsent> = repository.getDeviceConsent(deviceId)
        .doOnSuccess { deviceConsent ->
            taggingPlan.reportDeviceConsentLoaded()
            // consume runs inside doOnSuccess, so the updater already holds the loaded consent
            // even if a step inside flatMap fails later. A load error is only reported and skips
            // flatMap entirely.
            consumer.consume(deviceConsent)
        }.doOnError { fetchError ->
            taggingPlan.reportDeviceConsentLoadError(fetchError.javaClass.simpleName)
        }.flatMap { deviceConsent ->
            unsetConsentString.unsetInvalidConsentString(deviceConsent)

            // The encoded value is dropped by the map below, which emits the original
            // deviceConsent. Encoding only matters for what it writes and for whether this Maybe
            // ends up empty, succeeding or failing.
            val writtenConsentString = io.reactivex.internal.operators.maybe.MaybeFlatMapSingleElement(mapToConsentString.map(deviceConsent)) { consentString ->
                encodeAndWriteConsentString.encode(consentString)
            }
            // Falls back to the loaded consent when no consent string is produced
            io.reactivex.internal.operators.maybe.MaybeMap(writtenConsentString) { deviceConsent }
                .h { updatedConsent ->
                    updateConsent.updateConsent(deviceId, updatedConsent, false)
                }.d(deviceConsent)
        }
}
