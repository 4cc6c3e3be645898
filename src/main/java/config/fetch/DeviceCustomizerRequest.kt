/*
 * Fetches the device customizer for a given version, using the device id with a "deviceid-" prefix
 * as the key; for example, id "abc" becomes "deviceid-abc".
 */
package config.fetch

import fr.m6.m6replay.component.config.domain.usecase.GetDeviceCustomizerUseCase

internal class DeviceCustomizerRequest(
    private val useCase: GetDeviceCustomizerUseCase,
    private val deviceId: String
) : (String) -> Any? {
    override fun invoke(version: String) =
        useCase.server.fetchCustomizer("deviceid-$deviceId", version)
}
