/*
 * Supplies device consent to the consent framework: it syncs the consent for the current device id
 * and passes it through unchanged. It then derives a ConsentState whose advertising flag comes
 * from BedrockIsTcfConsentSetUseCase.
 */
package fr.m6.m6replay.plugin.consent.bedrock.tcf.common

import fr.m6.m6replay.feature.platform.DeviceIdProvider
import fr.m6.m6replay.feature.gdpr.model.DeviceConsent as ConsentData
import app.consent3.ConsentState
import app.consent3.DeviceConsentSource
import fr.m6.m6replay.plugin.consent.bedrock.tcf.common.domain.usecase.BedrockIsTcfConsentSetUseCase
import fr.m6.m6replay.plugin.consent.bedrock.gdpr.common.domain.usecase.GetDeviceConsentUseCase
import javax.inject.Inject
import io.reactivex.Single

class BedrockTcfDeviceConsentStateProvider @Inject constructor(
    private val getDeviceConsentUseCase: GetDeviceConsentUseCase,
    private val isTcfConsentSetUseCase: BedrockIsTcfConsentSetUseCase,
    private val deviceIdProvider: DeviceIdProvider
) :
    DeviceConsentSource<ConsentData>() {

    /**
     * The device id is read on every call, so each new source uses the id current at that moment.
     */
    override fun getConsentSource(): Single<ConsentData> =
        getDeviceConsentUseCase.syncDeviceConsent(deviceIdProvider.deviceId)

    override fun mapToDeviceConsent(solutionConsent: ConsentData): ConsentData = solutionConsent

    /**
     * fromCallable runs the use case only on subscription, and any exception it throws reaches
     * subscribers as an error.
     */
    override fun mapToDeviceConsentState(deviceConsent: ConsentData): Single<ConsentState> = Single.fromCallable {
        with(deviceConsent) {
            ConsentState(
                advertisingConsent = isTcfConsentSetUseCase(tcfConsent, globalVendorList),
                tcf = tcfConsent
            )
        }
    }

}
