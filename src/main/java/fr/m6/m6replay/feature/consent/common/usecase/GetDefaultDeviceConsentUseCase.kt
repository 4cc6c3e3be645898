package fr.m6.m6replay.feature.consent.common.usecase

import consentmodel.DeviceConsent
import fr.m6.m6replay.common.usecase.UseCase

// consentement par défaut, filtré selon les consentements supportés
class GetDefaultDeviceConsentUseCase(
private val filterDeviceConsentUseCase: FilterDeviceConsentUseCase,
) : UseCase<DeviceConsent> {

    /**
     * Only supported types remain, in the order the resource array declares them.
     */
    override fun execute(
    ): DeviceConsent {
        return filterDeviceConsentUseCase.execute(DeviceConsent.create())
    }
}
