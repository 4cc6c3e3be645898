package com.obnomex.feature.staticcontent.domain.server

import com.obnomex.feature.staticcontent.domain.config.StaticContentConfig
import java.io.IOException
import javax.inject.Inject
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Exposes the injected HTTP client and config as public properties. Calls block, so they run off
 * the main thread.
 */
class StaticContentServerImpl @Inject constructor(
    val httpClient: OkHttpClient,
    val config: StaticContentConfig
) : StaticContentServer {

    override fun getPages(): String = getText(config.pagesUrl)

    override fun getText(url: String): String {
        httpClient.newCall(Request.Builder().url(url).build()).execute().use { response ->
            if (!response.isSuccessful) {
                throw IOException("HTTP ${response.code} for $url")
            }
            return response.body?.string().orEmpty()
        }
    }
}
