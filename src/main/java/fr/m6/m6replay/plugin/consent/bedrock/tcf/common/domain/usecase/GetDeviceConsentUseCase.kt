/*
 * Reads a device's stored consent and checks whether the last-updated instant inside its TC string
 * falls exactly at the start of a UTC day. When it does not, it rebuilds the TC string from a
 * freshly fetched global vendor list and writes the corrected consent back. The repository
 * supplies a Single of the stored consent. Decoding and truncation decide whether a corrected copy
 * exists, as a Maybe. That Maybe drives the update call, and whichever consent results, corrected
 * or stored, is passed to the consumer. Fetch, decode, vendor-list download, encode-and-write and
 * update run strictly in that order inside one Rx chain.
 */
package fr.m6.m6replay.plugin.consent.bedrock.tcf.common.domain.usecase

import com.obnomex.feature.consent.device.domain.usecase.DefaultUpdateDeviceConsentUseCase
import com.obnomex.feature.consent.device.manager.DeviceConsentUpdater as DeviceConsentConsumer
import fr.m6.m6replay.feature.gdpr.model.DeviceConsent as ConsentData
import com.obnomex.feature.consent.device.domain.DeviceConsentRepository
import fr.m6.m6replay.plugin.consent.bedrock.tcf.common.api.TcfServer
import fr.m6.m6replay.plugin.consent.bedrock.tcf.common.domain.InitialTcfStateFactory
import fr.m6.m6replay.plugin.consent.tcf.utils.domain.usecase.DecodeTcStringUseCase
import io.reactivex.Maybe
import io.reactivex.Single
import com.obnomex.feature.consent.common.model.ConsentDetails
import fr.m6.m6replay.feature.gdpr.model.VendorConsentDetails
import java.time.LocalDateTime
import java.time.ZoneOffset
import java.time.temporal.ChronoUnit
import javax.inject.Inject
import app.consent.decoder.DecodedTcString

/**
 * The use case keeps no state besides its injected collaborators, so each syncDeviceConsent call
 * starts from what the repository currently returns.
 */
class GetDeviceConsentUseCase @Inject constructor(
    private val deviceConsentRepository: DeviceConsentRepository,
    private val tcfStateFactory: InitialTcfStateFactory,
    private val tcfServer: TcfServer,
    private val deviceConsentConsumer: DeviceConsentConsumer,
    private val decodeTcStringUseCase: DecodeTcStringUseCase,
    private val encodeAndWriteConsentStringUseCase: EncodeAndWriteConsentStringUseCase,
    private val updateDeviceConsentUseCase: DefaultUpdateDeviceConsentUseCase
) {

    /**
     * Emits the consent handed to the consumer: the corrected copy when one was built, otherwise
     * the stored one. Errors from the repository, the vendor-list fetch or the encoding fail the
     * Single and skip the consumer. Only a failing update is swallowed.
     */
    fun syncDeviceConsent(deviceId: String): Single<ConsentData> {
        // If the stored consent string does not decode to DecodedTcStringData, the elvis fallback
        // yields an empty Maybe, and the stored consent is kept untouched.
        return deviceConsentRepository.getDeviceConsent(deviceId)
            .flatMap { deviceConsent ->
                val fixedDeviceConsentMaybe: Maybe<ConsentData> =
                    (decodeTcStringUseCase.apply(deviceConsent.vendorConsentDetails.consentString)
                        as? DecodedTcString.DecodedTcStringData)
                        ?.let {
                            // Truncate the update date to the start of its day in UTC
                            val updatedAtDateTmp = if (it.lastUpdated != null) {
                                // Worked example: an instant at 17:25:30 UTC becomes 00:00:00 UTC
                                // of the same day. Converting through UTC on both sides keeps the
                                // day boundary independent of the device's time zone.
                                LocalDateTime.ofInstant(it.lastUpdated, ZoneOffset.UTC)
                                    .truncatedTo(ChronoUnit.DAYS)
                                    .toInstant(ZoneOffset.UTC)
                            } else null

                            // Nothing to fix when the update date is already truncated to the day
                            if (it.lastUpdated == updatedAtDateTmp) {
                                // A null lastUpdated also lands here, because updatedAtDateTmp is
                                // then null as well and the two compare equal.
                                Maybe.empty<ConsentData>()
                            } else {
                                // Otherwise rebuild the consent from the global vendor list: the
                                // state is encoded again, dated at the start of the UTC day.
                                tcfServer.fetchGlobalVendorList()
                                    .flatMap { globalVendorList ->
                                        val state = tcfStateFactory.createInitialState(
                                            it,
                                            globalVendorList,
                                            deviceConsent.consentDetails.map { details ->
                                                ConsentDetails(
                                                    ConsentDetails.ConsentType.fromValue(details.type.value),
                                                    details.consent,
                                                    ConsentDetails.ConsentForm.fromValue(details.form.value),
                                                )
                                            },
                                        )
                                        // The rebuilt ConsentData keeps the stored consentDetails
                                        // list unchanged and only replaces the vendor consent
                                        // string. The vendor list and policy versions written come
                                        // from the fetched list, not from the decoded string.
                                        encodeAndWriteConsentStringUseCase.encodeAndWriteConsentString(
                                            EncodeTcStringUseCase.Param(state, globalVendorList.vendorListVersion, globalVendorList.tcfPolicyVersion)
                                        ).map { consentString ->
                                            ConsentData(deviceConsent.consentDetails, VendorConsentDetails(consentString))
                                        }
                                    }
                                    .toMaybe()
                            }
                        }
                        ?: Maybe.empty<ConsentData>()
                // An empty Maybe skips the update, and toSingle(deviceConsent) falls back to the
                // stored consent. A present value is written through the update use case;
                // onErrorComplete drops a failed write, so the fixed consent is still emitted.
                fixedDeviceConsentMaybe
                    .flatMap { fixedDeviceConsent ->
                        // Update local consent with the newest version
                        updateDeviceConsentUseCase.updateDeviceConsent(deviceId, fixedDeviceConsent)
                            .onErrorComplete()
                            .toSingleDefault(fixedDeviceConsent)
                            .toMaybe()
                    }
                    .toSingle(deviceConsent)
            }
            // Finally hand the device consent over to the consumer
            .doOnSuccess { deviceConsent -> deviceConsentConsumer.updateConsent(deviceConsent) }
    }
}
