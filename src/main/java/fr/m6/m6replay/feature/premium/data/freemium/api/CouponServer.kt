package fr.m6.m6replay.feature.premium.data.freemium.api

import api.client.ApiClient
import app.functions.ConsumeCouponService
import config.Config
import javax.inject.Inject
import retrofit2.Converter
import okhttp3.OkHttpClient

/**
 * The base URL is read from config on every access, so a changed "bririToBaseUrl" value
 * applies to later requests without rebuilding this client.
 */
class CouponServer @Inject constructor(httpClient: OkHttpClient, val config: Config) : ApiClient<ConsumeCouponService>(ConsumeCouponService::class.java, httpClient) {

    override val baseUrl: String
        get() = config.getString("bririToBaseUrl")

    override val interceptors: List<Converter.Factory>
        get() = listOf(retrofit2.converter.moshi.MoshiConverterFactory.create())
}
