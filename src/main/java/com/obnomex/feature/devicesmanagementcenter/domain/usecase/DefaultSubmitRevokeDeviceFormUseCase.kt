/*
 * Submits a device revocation and turns the outcome into a single form validation result,
 * reporting success or failure to the tagging plan along the way.
 */
package com.obnomex.feature.devicesmanagementcenter.domain.usecase

import devices.DevicesManagementCenterTaggingPlan
import com.obnomex.feature.devicesmanagementcenter.domain.model.DevicesApiErrorException
import com.obnomex.feature.devicesmanagementcenter.domain.repository.DevicesRepository
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject
import submission.SubmitRevokeDeviceFormUseCase
import app.fieldvalidation.ValidationResult

class DefaultSubmitRevokeDeviceFormUseCase @Inject constructor(
    private val devicesRepository: DevicesRepository,
    private val taggingPlan: DevicesManagementCenterTaggingPlan
) : SubmitRevokeDeviceFormUseCase {

    /**
     * Order matters here. Tagging sits before onErrorReturn, which turns every error into
     * ValidationError(null), so failures are reported before they are swallowed. On success the
     * Completable finishes, reportDeviceRevoked runs, and then Valid is emitted.
     */
    override fun invoke(deviceId: String): Observable<ValidationResult> =
        devicesRepository.revokeDevice(deviceId)
            .doOnComplete { taggingPlan.reportDeviceRevoked(deviceId) }
            .tagRevokeError(deviceId)
            .andThen(Observable.just<ValidationResult>(ValidationResult.Valid))
            .onErrorReturn { ValidationResult.ValidationError(null) }

    // Reports a failed revocation together with the API error code, if any
    private fun Completable.tagRevokeError(deviceId: String): Completable =
        doOnError { throwable ->
            val errorCode = (throwable as? DevicesApiErrorException)?.errorCode?.toString()
            // For DevicesApiErrorException(403), errorCode is "403"; any other throwable passes
            // null.
            taggingPlan.reportDeviceRevokeError(deviceId, errorCode)
        }
}
