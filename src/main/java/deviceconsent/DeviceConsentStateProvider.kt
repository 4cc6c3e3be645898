package deviceconsent

import kotlinx.coroutines.flow.Flow

/**
 * Whether the device consent is set, as a consent solution tells it (OneTrustDeviceConsentStateProvider).
 */
interface DeviceConsentStateProvider {
    fun getDeviceConsentState(): Flow<Boolean>
}
