package repository

import com.obnomex.feature.consent.device.data.disk.LocalExplicitDeviceConsent
import io.reactivex.rxjava3.core.Maybe

/**
 * Implemented by LocalExplicitDeviceConsentRepositoryImpl: the device consent that the user gave
 * explicitly, as stored on the device (SalesforcePushSolution reads its analytics consent).
 */
interface LocalExplicitDeviceConsentRepository {
    fun deviceConsent(): Maybe<LocalExplicitDeviceConsent>
}
