package fr.m6.m6replay.plugin.consent.bedrock.gdpr

import a60.t_2
import fr.m6.m6replay.plugin.consent.bedrock.gdpr.common.domain.usecase.GetDeviceConsentUseCase
import javax.inject.Inject
import model.DeviceConsent
import platform.DeviceIdProvider
import state.DeviceConsentState
import state.DeviceConsentStateProvider

/**
 * Feeds GDPR device consent into the generic state provider. The consent type is already the one
 * the base class expects, so no conversion is needed.
 */
class BedrockGdprDeviceConsentStateProvider @Inject constructor(
        private val consentUseCase: GetDeviceConsentUseCase,
        private val deviceIdProvider: DeviceIdProvider
) : DeviceConsentStateProvider<DeviceConsent>() {

    /**
     * This is a getter, so every read starts a new load with the current device id.
     */
    override val consentSource: t_2<DeviceConsent>
        get() = consentUseCase.loadDeviceConsent(deviceIdProvider.deviceId)

    override fun mapToDeviceConsent(solutionConsent: DeviceConsent): DeviceConsent = solutionConsent

    override fun mapToDeviceConsentState(deviceConsent: DeviceConsent): t_2<DeviceConsentState> =
            t_2.r { DeviceConsentState(deviceConsent) }
}
