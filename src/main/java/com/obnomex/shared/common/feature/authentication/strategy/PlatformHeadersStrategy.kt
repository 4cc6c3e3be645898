/*
 * Adds a fixed set of app and device headers to every request it decorates. The values come from
 * the injected version and OS strings and from the screen size and device model providers. It
 * keeps no listener, and applyHeaders always reports success.
 */
package com.obnomex.shared.common.feature.authentication.strategy

import listener.AuthenticationListener
import headers.HeadersStrategy
import fr.m6.m6replay.feature.platform.DeviceModelProvider
import fr.m6.m6replay.feature.platform.ScreenSizeProvider
import fr.m6.m6replay.common.inject.annotation.OSVersion
import fr.m6.m6replay.common.inject.annotation.VersionName
import javax.inject.Inject
import http.HeaderBuilder
import http.Request

class PlatformHeadersStrategy @Inject constructor(
        @VersionName private val versionName: String,
        private val screenSizeProvider: ScreenSizeProvider,
        private val deviceModelProvider: DeviceModelProvider,
        @OSVersion private val osVersion: String
) : HeadersStrategy {

    /**
     * No listener is stored, so this strategy never signals a status change.
     */
    override fun setListener(listener: AuthenticationListener) {

    }

    override fun applyHeaders(request: Request, headers: HeaderBuilder): Boolean {
        // The version gets a leading "v", so a version name of 6.2 is sent as v6.2.
        headers.addHeader("X-Auth-Frontstate-App-Version", "v$versionName")
        headers.addHeader("X-Auth-Device-Player-Size-Height", screenSizeProvider.getHeight().toString())
        headers.addHeader("X-Auth-Device-Player-Size-Width", screenSizeProvider.getWidth().toString())
        headers.addHeader("X-Auth-Device-Model", deviceModelProvider.getDeviceModel())
        headers.addHeader("X-Auth-System-Version", osVersion)
        return true
    }

}
