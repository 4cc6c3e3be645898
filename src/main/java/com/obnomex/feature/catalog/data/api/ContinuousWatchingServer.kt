package com.obnomex.feature.catalog.data.api

import com.obnomex.utils.platform.inject.CustomerName
import com.obnomex.utils.platform.inject.PlatformCode
import config.Config
import continuouswatching.ContinuousWatchingApi
import javax.inject.Inject
import m90.y_2
import n90.g_2
import o90.a_2
import okhttp3.OkHttpClient

/**
 * platformCode and customerName are only stored for callers; only okHttpClient and config are used
 * during construction.
 */
class ContinuousWatchingServer @Inject constructor(
    @PlatformCode val platformCode: String,
    @CustomerName val customerName: String,
    okHttpClient: OkHttpClient,
    config: Config,
) {
    val api: ContinuousWatchingApi

    init {
        // The base URL is read once under this key, so later config changes never reach api.
        val continuousWatchingBaseUrl: String = config.get(PROPERTY_BASE_URL)

        val callAdapterFactories = arrayOf<a_2>(
            a_2.c(),
        )

        val client = y_2.b_2()
        client.b(com.android.billingclient.api.y_2.L(continuousWatchingBaseUrl))
        client.b = okHttpClient

        for (i in callAdapterFactories.indices) {
            client.a(callAdapterFactories[i])
        }

        client.e.add(g_2.b(w60.a_2.c))

        api = client.c().b(
            ContinuousWatchingApi::class.java,
        )
    }

    companion object {
        private const val PROPERTY_BASE_URL = "continuousWatchingBaseUrl"
    }
}
