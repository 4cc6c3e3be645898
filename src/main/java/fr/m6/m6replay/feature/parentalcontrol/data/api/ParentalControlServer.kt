/*
 * Binds the parental control Retrofit API to the shared HTTP client and config through
 * UsersApiClient, and exposes the device's rating platform code, which is read once when the
 * server is constructed.
 */
package fr.m6.m6replay.feature.parentalcontrol.data.api

import api.client.UsersApiClient
import config.Config
import com.squareup.moshi.Moshi
import app.policy.DeviceConfig
import okhttp3.OkHttpClient
import app.parentalcontrol.api.ParentalControlApi
import retrofit2.Converter
import retrofit2.converter.moshi.MoshiConverterFactory
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ParentalControlServer @Inject constructor(
    httpClient: OkHttpClient,
    config: Config,
    appManager: DeviceConfig
) : UsersApiClient<ParentalControlApi>(ParentalControlApi::class.java, httpClient, config) {
    val platformCode: String = appManager.ratingInfo.platformCode
    /**
     * The Moshi instance is built only when the converter list is first read, and the same
     * instance is reused after that.
     */
    private val moshi = lazy { Moshi.Builder().build() }

    override val interceptors: List<Converter.Factory>
        get() = listOf(MoshiConverterFactory.create(moshi.value))
}
