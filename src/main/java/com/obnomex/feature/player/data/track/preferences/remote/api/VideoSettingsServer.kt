/*
 * Holds the injected platform code, customer name and settings config, and builds a private
 * VideoSettingsEndpoint service from the injected HTTP client through lazyMoshi.
 */
package com.obnomex.feature.player.data.track.preferences.remote.api

import com.obnomex.feature.player.domain.track.preferences.remote.config.VideoSettingsConfig
import com.obnomex.utils.platform.inject.CustomerName
import com.obnomex.utils.platform.inject.PlatformCode
import javax.inject.Inject
import okhttp3.OkHttpClient

class VideoSettingsServer @Inject constructor(
    @PlatformCode private val platformCode: String,
    @CustomerName private val customerCode: String,
    private val config: VideoSettingsConfig,
    okHttpClient: OkHttpClient
) {

    /**
     * The lambda supplies the base URL; the client goes only to lazyMoshi and is not kept as a
     * field.
     */
    private val service: VideoSettingsEndpoint by lazyMoshi(okHttpClient) {
        "https://api.platform.example/v1/platform/customer/user/me/user-settings/"
    }

}
