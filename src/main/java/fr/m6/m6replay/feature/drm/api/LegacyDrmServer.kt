/*
 * Fetches DRM upfront tokens through PlatformUpfrontTokenApi, sending the platform code from
 * DeviceConfig.ratingInfo and the customer parameter but no customer name. Each fetch maps the
 * response to a Single<String> through convertResponse and a new UpfrontTokenParser. The base URL
 * comes from the drmBaseUrl key in Config.
 */
package fr.m6.m6replay.feature.drm.api

import app.policy.DeviceConfig
import io.reactivex.Single
import fr.m6.m6replay.common.inject.annotation.CustomerParameter

import javax.inject.Inject
import javax.inject.Singleton

import api.client.ApiClient

import okhttp3.OkHttpClient

import app.upfront.PlatformUpfrontTokenApi
import app.upfront.UpfrontTokenRepository

import config.Config

import fr.m6.m6replay.feature.drm.parser.UpfrontTokenParser

@Singleton
class LegacyDrmServer @Inject constructor(
    httpClient: OkHttpClient,
    private val config: Config,
    private val appManager: DeviceConfig,
    @CustomerParameter private val customerParameter: String
) :
    ApiClient<PlatformUpfrontTokenApi>(PlatformUpfrontTokenApi::class.java, httpClient),
    UpfrontTokenRepository {

    override val baseUrl: String
        get() = config.getString("drmBaseUrl")

    override fun fetchToken(uid: String, videoId: String): Single<String> =
        api.getPlatformVideoToken(
            appManager.ratingInfo.platformCode,
            customerParameter, uid, videoId
        ).convertResponse(UpfrontTokenParser())

    /**
     * The live key is the format, an underscore and the channel code. An empty format still leaves
     * the underscore in front, as in _m6.
     */
    override fun fetchTokenForContent(uid: String, channelCode: String, format: String): Single<String> =
        api.getPlatformLiveToken(
            appManager.ratingInfo.platformCode,
            customerParameter, uid, format + "_" + channelCode
        ).convertResponse(UpfrontTokenParser())
}
