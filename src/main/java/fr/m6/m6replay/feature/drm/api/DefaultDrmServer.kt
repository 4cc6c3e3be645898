/*
 * Fetches DRM upfront tokens through the CustomerUpfrontTokenApi held by ApiClient. Each call
 * sends the customer name, the platform code from DeviceConfig.ratingInfo and the customer
 * parameter. Both fetch methods turn the response into a Single<String> through convertResponse
 * and a new UpfrontTokenParser.
 */
package fr.m6.m6replay.feature.drm.api

import app.policy.DeviceConfig
import io.reactivex.Single
import fr.m6.m6replay.common.inject.annotation.CustomerName
import fr.m6.m6replay.common.inject.annotation.CustomerParameter

import javax.inject.Inject
import javax.inject.Singleton

import api.client.ApiClient

import okhttp3.OkHttpClient

import app.upfront.CustomerUpfrontTokenApi
import app.upfront.UpfrontTokenRepository

import config.Config

import fr.m6.m6replay.feature.drm.parser.UpfrontTokenParser

@Singleton
class DefaultDrmServer @Inject constructor(
    httpClient: OkHttpClient,
    private val config: Config,
    private val appManager: DeviceConfig,
    @CustomerName private val customerName: String,
    @CustomerParameter private val customerParameter: String
) :
    ApiClient<CustomerUpfrontTokenApi>(CustomerUpfrontTokenApi::class.java, httpClient),
    UpfrontTokenRepository {

    /**
     * Read from Config under the drmBaseUrl key on each access.
     */
    override val baseUrl: String
        get() = config.getString("drmBaseUrl")

    override fun fetchToken(uid: String, videoId: String): Single<String> =
        api.getUpfrontTokenForVideo(
            customerName,
            appManager.ratingInfo.platformCode, customerParameter, uid, videoId
        ).convertResponse(UpfrontTokenParser())

    /**
     * The content key joins the format and the channel code with an underscore, so format dash and
     * channel m6 give dash_m6.
     */
    override fun fetchTokenForContent(uid: String, channelCode: String, format: String): Single<String> =
        api.getUpfrontTokenForLive(
            customerName,
            appManager.ratingInfo.platformCode, customerParameter, uid, format + "_" + channelCode
        ).convertResponse(UpfrontTokenParser())
}
