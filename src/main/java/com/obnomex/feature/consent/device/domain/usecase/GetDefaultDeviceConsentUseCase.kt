package com.obnomex.feature.consent.device.domain.usecase

import model.ConsentData
import javax.inject.Inject

class GetDefaultDeviceConsentUseCase @Inject constructor(
    private val filterDeviceConsentUseCase: FilterDeviceConsentUseCase
) {
    /**
     * The defaults are trimmed and ordered by the supported list.
     */
    operator fun invoke(): ConsentData = filterDeviceConsentUseCase.filterConsent(ConsentData.default())
}
