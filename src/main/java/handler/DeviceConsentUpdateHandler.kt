package handler

import com.obnomex.feature.consent.device.domain.usecase.DefaultUpdateDeviceConsentUseCase

/**
 * Reports a failed device consent update to the use case's tagging plan, by the exception's simple
 * class name (isGdpr false, as the use case's success report gives).
 */
class DeviceConsentUpdateHandler(private val useCase: DefaultUpdateDeviceConsentUseCase) {
    operator fun invoke(throwable: Throwable) {
        useCase.deviceConsentTaggingPlan.reportDeviceConsentUpdateError(
            "TCF",
            false,
            throwable.javaClass.simpleName,
        )
    }
}
