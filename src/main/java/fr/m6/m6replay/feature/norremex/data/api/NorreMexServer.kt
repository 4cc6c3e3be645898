/*
 * Singleton client for the NorreMex service; callers pass its platformCode, plus a user id, into
 * the service calls.
 */
package fr.m6.m6replay.feature.norremex.data.api

import api.client.UsersApiClient
import config.Config
import app.policy.DeviceConfig
import okhttp3.OkHttpClient
import norremex.NorreMexService
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class NorreMexServer @Inject constructor(
    appManager: DeviceConfig,
    httpClient: OkHttpClient,
    config: Config
) : UsersApiClient<NorreMexService>(NorreMexService::class.java, httpClient, config) {

    /**
     * Responses are parsed with a Moshi converter, which uses the NorreMexJsonAdapter for NorreMex
     * bodies.
     */
    override val interceptors: List<retrofit2.Converter.Factory>
        get() = listOf(retrofit2.converter.moshi.MoshiConverterFactory.create())

    /**
     * Read once at construction, not on each call.
     */
    val platformCode: String =
        appManager.ratingInfo.platformCode
}
