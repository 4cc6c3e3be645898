/*
 * Builds the default device consent by passing a fresh DeviceConsent through
 * FilterDeviceConsentUseCase, so it holds only the supported consent types, in their supported
 * order.
 */
package fr.m6.m6replay.feature.consent.common.usecase

import fr.m6.m6replay.feature.gdpr.model.DeviceConsent
import fr.m6.m6replay.common.usecase.NoParamUseCase

// consentement par défaut, filtré selon les consentements supportés
class GetDefaultDeviceConsentUseCase(
private val filterDeviceConsentUseCase: FilterDeviceConsentUseCase,
) : NoParamUseCase<DeviceConsent> {

    override fun execute(
    ): DeviceConsent {
        return filterDeviceConsentUseCase.execute(DeviceConsent())
    }
}
