package com.obnomex.feature.consent.device.domain.usecase

import com.obnomex.feature.consent.device.domain.DeviceConsentUpdatedPreferencesRepository
import io.reactivex.Completable
import javax.inject.Inject
import kotlinx.coroutines.rx2.rxCompletable

/**
 * Depends only on the repository interface, so any bound implementation can back it.
 */
class UpdateDeviceConsentAlreadyUpdatedUseCase @Inject constructor(
    private val repository: DeviceConsentUpdatedPreferencesRepository
) {
    /** Keeps the already-updated flag of the device consent as [deviceIdChanged] gives it. */
    fun execute(deviceIdChanged: Boolean): Completable =
        rxCompletable { repository.setDeviceConsentAlreadyUpdated(deviceIdChanged) }

    /** Marks the device consent as already updated. */
    suspend operator fun invoke() = repository.setDeviceConsentAlreadyUpdated(true)
}
