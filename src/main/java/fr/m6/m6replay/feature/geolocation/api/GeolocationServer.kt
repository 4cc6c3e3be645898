/*
 * Configures an ApiClient for GeolocApi that uses the bootstrap OkHttpClient, Moshi JSON
 * conversion and a base URL taken from config.
 */
package fr.m6.m6replay.feature.geolocation.api

import com.squareup.moshi.Moshi
import config.Config
import fr.m6.m6replay.common.inject.annotation.BootstrapOkHttpClient
import app.geoloc.GeolocApi
import javax.inject.Inject
import javax.inject.Singleton
import api.client.ApiClient
import okhttp3.OkHttpClient
import retrofit2.Converter
import retrofit2.converter.moshi.MoshiConverterFactory

@Singleton
class GeolocationServer @Inject constructor(
    @BootstrapOkHttpClient okHttpClient: OkHttpClient,
    private val config: Config
) : ApiClient<GeolocApi>(GeolocApi::class.java, okHttpClient) {

    /**
     * Built lazily once and reused by every read of interceptors, even though each read creates a
     * new converter factory.
     */
    private val parser by lazy { Moshi.Builder().build() }

    override val interceptors: List<Converter.Factory>
        get() = listOf(MoshiConverterFactory.create(parser))

    /**
     * Read from config on each access instead of being stored.
     */
    override val baseUrl: String
        get() = config.getString("geoblockingBaseUrl")
}
