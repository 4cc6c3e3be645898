/*
 * Submits the revoke-device form for one device id and emits its validation results.
 */
package submission

import app.fieldvalidation.ValidationResult

import io.reactivex.rxjava3.core.Observable

/**
 * Implemented by DefaultSubmitRevokeDeviceFormUseCase.
 */
interface SubmitRevokeDeviceFormUseCase {
    fun invoke(deviceId: String): Observable<ValidationResult>
}
