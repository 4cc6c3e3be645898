package fr.m6.m6replay.feature.premium.data.freemium.api

import api.client.ApiClient
import app.functions.ConsumeCouponService
import com.obnomex.utils.config.Config
import javax.inject.Inject
import m90.f_2
import okhttp3.OkHttpClient

/**
 * The base URL is read from config on every access, so a changed "bririToBaseUrl" value
 * applies to later requests without rebuilding this client.
 */
class CouponServer @Inject constructor(httpClient: OkHttpClient, val config: Config) : ApiClient<ConsumeCouponService>(ConsumeCouponService::class.java, httpClient) {

    override val baseUrl: String
        get() = config.getString("bririToBaseUrl")

    override val interceptors: List<f_2.a_2>
        get() = listOf(o90.a_2.c())
}
