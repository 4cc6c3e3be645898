package fr.m6.m6replay.plugin.consent.bedrock.gdpr

import io.reactivex.Single
import fr.m6.m6replay.plugin.consent.bedrock.gdpr.common.domain.usecase.GetDeviceConsentUseCase
import javax.inject.Inject
import fr.m6.m6replay.feature.gdpr.model.DeviceConsent
import fr.m6.m6replay.feature.platform.DeviceIdProvider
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
    override val consentSource: Single<DeviceConsent>
        get() = consentUseCase.loadDeviceConsent(deviceIdProvider.deviceId)

    override fun mapToDeviceConsent(solutionConsent: DeviceConsent): DeviceConsent = solutionConsent

    override fun mapToDeviceConsentState(deviceConsent: DeviceConsent): Single<DeviceConsentState> =
            Single.fromCallable { DeviceConsentState(deviceConsent) }
}
