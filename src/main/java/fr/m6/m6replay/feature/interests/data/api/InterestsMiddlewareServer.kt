/*
 * Sets up an InterestsApi client through MiddlewareApiClient from the injected HTTP client and
 * config, and keeps the device's platform code as appId.
 */
package fr.m6.m6replay.feature.interests.data.api

import config.Config
import app.policy.DeviceConfig
import interests.InterestsApi
import javax.inject.Inject
import okhttp3.OkHttpClient
import api.client.MiddlewareApiClient

class InterestsMiddlewareServer @Inject constructor(
    httpClient: OkHttpClient,
    appManager: DeviceConfig,
    config: Config
) : MiddlewareApiClient<InterestsApi>(InterestsApi::class.java, httpClient, config) {

    val appId: String = appManager.ratingInfo.platformCode

    /**
     * Each read builds a new list holding one Moshi converter factory.
     */
    override val interceptors: List<retrofit2.Converter.Factory>
        get() = listOf(retrofit2.converter.moshi.MoshiConverterFactory.create())
}
