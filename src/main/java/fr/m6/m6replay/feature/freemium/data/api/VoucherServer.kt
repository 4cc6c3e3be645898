/*
 * Configures an AbstractServer for VoucherApi, taking the base URL from Config and converting
 * bodies with Moshi.
 */
package fr.m6.m6replay.feature.freemium.data.api

import com.squareup.moshi.Moshi
import fr.m6.m6replay.common.api.AbstractServer
import config.Config
import okhttp3.OkHttpClient
import retrofit2.Converter
import retrofit2.converter.moshi.MoshiConverterFactory

class VoucherServer(httpClient: OkHttpClient,
                   private val config: Config) : AbstractServer<VoucherApi>(VoucherApi::class.java, httpClient) {

    /**
     * Read from the bririToBaseUrl entry.
     */
    override val baseUrl: String
        get() = config["bririToBaseUrl"]

    /**
     * Each read builds a new Moshi instance and factory; VoucherApi's raw ResponseBody result is
     * handled by Retrofit itself, not by this converter.
     */
    override val converterFactories: List<Converter.Factory>
        get() = listOf(MoshiConverterFactory.create(Moshi.Builder().build()))
}
