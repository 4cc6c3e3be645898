/*
 * Builds the default consent by filtering a default-constructed DeviceConsent, leaving only types
 * named in the device_consent array resource.
 */
package com.obnomex.feature.consent.device.domain.usecase

import fr.m6.m6replay.feature.gdpr.model.DeviceConsent
import javax.inject.Inject

class GetDefaultDeviceConsentUseCase @Inject constructor(
    private val filterDeviceConsentUseCase: FilterDeviceConsentUseCase
) {
    operator fun invoke(): DeviceConsent = filterDeviceConsentUseCase.filterConsent(DeviceConsent())
}
