package fr.m6.m6replay.feature.drm.api

import fr.m6.m6replay.manager.AppManager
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

import token.TokenConverter

/**
 * Token repository that sends customerName, the current rating code and customerParameter with
 * every request.
 */
@Singleton
class DefaultDrmServer @Inject constructor(
    httpClient: OkHttpClient,
    private val config: Config,
    private val appManager: AppManager,
    @CustomerName private val customerName: String,
    @CustomerParameter private val customerParameter: String
) :
    ApiClient<CustomerUpfrontTokenApi>(CustomerUpfrontTokenApi::class.java, httpClient),
    UpfrontTokenRepository {

    /**
     * Looked up from config on every call rather than stored.
     */
    override fun getBaseUrl(): String = config.getString("drmBaseUrl")

    override fun fetchToken(uid: String, videoId: String): Single<String> = convertResponse(
        api.getUpfrontTokenForVideo(
            customerName,
            appManager.ratingInfo.code, customerParameter, uid, videoId
        ), TokenConverter()
    )

    /**
     * The content id joins format and channel code with an underscore: format "dash" and channel
     * "ch1" give "dash_ch1".
     */
    override fun fetchTokenForContent(uid: String, channelCode: String, format: String): Single<String> = convertResponse(
        api.getUpfrontTokenForLive(
            customerName,
            appManager.ratingInfo.code, customerParameter, uid, format + "_" + channelCode
        ), TokenConverter()
    )
}
