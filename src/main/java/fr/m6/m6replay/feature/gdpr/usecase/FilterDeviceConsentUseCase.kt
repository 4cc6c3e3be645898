/*
 * Rebuilds a device consent so its details follow the supported type list. Each supported type
 * takes the given consent's entry, else the default DeviceConsent's entry, else it is dropped.
 * Vendor consent details pass through unchanged.
 */
package fr.m6.m6replay.feature.gdpr.usecase

import fr.m6.m6replay.common.usecase.UseCase
import fr.m6.m6replay.feature.gdpr.model.DeviceConsent

class FilterDeviceConsentUseCase(
    val getSupportedDeviceConsentUseCase: GetSupportedDeviceConsentUseCase
) : UseCase<DeviceConsent, DeviceConsent> {

    override fun execute(param: DeviceConsent): DeviceConsent {
        // Supported types missing from the given consent fall back to the default consent details
        val mapServer = param.consentDetails.associateBy { it.type }
        // associateBy keeps the last entry per type, so duplicate types collapse to one.
        val mapLocal = DeviceConsent().consentDetails.associateBy { it.type }
        // Output order follows the supported list: supported [A, B] with only B given yields
        // [default A, given B].
        val filteredConsentDetails = getSupportedDeviceConsentUseCase.execute().mapNotNull {
            mapServer[it] ?: mapLocal[it]
        }
        return DeviceConsent(
            filteredConsentDetails,
            param.vendorConsentDetails
        )
    }

}
