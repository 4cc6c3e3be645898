/*
 * Builds a DeviceAuthenticatedUserInfo from the device id provider, with both the plain and the
 * prefixed device id, and never defers to another strategy.
 */
package app.identity

import app.auth3.AuthenticationState
import app.auth3.DeviceAuthenticatedUserInfo
import fr.m6.m6replay.feature.platform.DeviceIdProvider

class DeviceIdStrategy(
    private val deviceIdProvider: DeviceIdProvider
) : IdentityStrategy {

    override fun resolve(): AuthenticationState = DeviceAuthenticatedUserInfo(
        uid = deviceIdProvider.getDeviceId(),
        prefixedUid = deviceIdProvider.getPrefixedDeviceId()
    )
}
