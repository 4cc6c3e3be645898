package fr.m6.m6replay.feature.freemium.data.api

import com.squareup.moshi.Moshi
import fr.m6.m6replay.common.api.AbstractServer
import config.Config
import com.obnomex.component.config.domain.ConfigImpl
import okhttp3.OkHttpClient
import retrofit2.Converter
import retrofit2.converter.moshi.MoshiConverterFactory

class VoucherServer(httpClient: OkHttpClient,
                   private val config: Config) : AbstractServer<VoucherApi>(VoucherApi::class.java, httpClient) {

    override fun getBaseUrl(): String {
        // Throws ClassCastException unless config is a ConfigImpl; the URL is read from the
        // bririToBaseUrl entry.
        return (config as ConfigImpl).run { get(configAndReload, "bririToBaseUrl") }
    }

    override fun getConverterFactory(): Converter.Factory {
        // Builds a new plain Moshi instance on each call.
        return MoshiConverterFactory.create(Moshi.Builder().build())
    }
}
