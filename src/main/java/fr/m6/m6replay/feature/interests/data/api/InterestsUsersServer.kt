/*
 * Sets up an InterestsApi client through UsersApiClient from the injected HTTP client and config,
 * keeps the device's platform code as appId, and defines the JSON request body that carries an
 * interest id.
 */
package fr.m6.m6replay.feature.interests.data.api

import config.Config
import com.squareup.moshi.JsonClass
import app.policy.DeviceConfig
import interests.InterestsApi
import javax.inject.Inject
import okhttp3.OkHttpClient
import api.client.UsersApiClient

class InterestsUsersServer @Inject constructor(
    httpClient: OkHttpClient,
    appManager: DeviceConfig,
    config: Config
) : UsersApiClient<InterestsApi>(InterestsApi::class.java, httpClient, config) {

    val appId: String = appManager.ratingInfo.platformCode

    override val interceptors: List<retrofit2.Converter.Factory>
        get() = listOf(retrofit2.converter.moshi.MoshiConverterFactory.create())

    /**
     * Its Moshi adapter writes it as {"interestId": n}.
     */
    @JsonClass(generateAdapter = true)
    data class BodyAddInterest(val interestId: Int)
}
