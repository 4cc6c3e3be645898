/*
 * Adds five platform headers to every request: app version, screen height and width, device model
 * and OS version. The version name and OS version are fixed at construction through qualified
 * String injections. Screen size and device model are asked of their providers on each authorize
 * call. execute does nothing and authorize always returns true.
 */
package fr.m6.m6replay.feature.authentication.strategy

import app.auth3.AuthenticationStrategy
import fr.m6.m6replay.common.inject.annotation.OSVersion
import fr.m6.m6replay.common.inject.annotation.VersionName
import okhttp3.Request
import fr.m6.m6replay.feature.platform.DeviceModelProvider
import fr.m6.m6replay.feature.platform.ScreenSizeProvider
import javax.inject.Inject

class PlatformHeadersStrategy @Inject constructor(
    @VersionName private val versionName: String,
    private val screenSizeProvider: ScreenSizeProvider,
    private val deviceModelProvider: DeviceModelProvider,
    @OSVersion private val osVersion: String
) : AuthenticationStrategy {

    override fun execute(callback: AuthenticationStrategy.Callback) = Unit

    override fun authorize(
        request: Request,
        builder: Request.Builder
    ): Boolean {
        // The version gets a v prefix, so version name 1.2.3 is sent as v1.2.3.
        builder.addHeader(HEADER_ID_FRONTSTATE, "v$versionName")
        // Height and width are sent as decimal strings, so a height of 1920 goes out as "1920".
        builder.addHeader(HEADER_ID_HEIGHT, screenSizeProvider.getHeight().toString())
        builder.addHeader(HEADER_ID_WIDTH, screenSizeProvider.getWidth().toString())
        builder.addHeader(HEADER_ID_DEVICE_MODEL, deviceModelProvider.getDeviceModel())
        builder.addHeader(HEADER_ID_SYSTEM_VERSION, osVersion)
        return true
    }

    private companion object {
        private const val HEADER_ID_WIDTH = "X-Auth-Device-Player-Size-Width"
        private const val HEADER_ID_HEIGHT = "X-Auth-Device-Player-Size-Height"
        private const val HEADER_ID_FRONTSTATE = "X-Auth-Frontstate-App-Version"
        private const val HEADER_ID_DEVICE_MODEL = "X-Auth-Device-Model"
        private const val HEADER_ID_SYSTEM_VERSION = "X-Auth-System-Version"
    }
}
