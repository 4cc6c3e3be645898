/*
 * Suspend use case that passes the repository's already-updated read straight through. Callers
 * invoke it like a function through operator invoke.
 */
package com.obnomex.feature.consent.device.domain.usecase

import com.obnomex.feature.consent.device.domain.DeviceConsentUpdatedPreferencesRepository
import javax.inject.Inject

class IsDeviceConsentAlreadyUpdatedUseCase @Inject constructor(
    private val repository: DeviceConsentUpdatedPreferencesRepository
) {
    suspend operator fun invoke(): Boolean = repository.isDeviceConsentAlreadyUpdated()
}
