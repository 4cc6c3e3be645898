package usecase

import io.reactivex.Completable
import request.DeviceConsentRequest

/**
 * Sends the device's consent to the server.
 */
interface DeviceConsentUseCase {
    fun updateDeviceConsent(param: DeviceConsentRequest): Completable
}
