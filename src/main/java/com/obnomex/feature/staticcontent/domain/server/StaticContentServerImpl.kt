package com.obnomex.feature.staticcontent.domain.server

import com.obnomex.feature.staticcontent.domain.config.StaticContentConfig
import javax.inject.Inject
import okhttp3.OkHttpClient

/**
 * Exposes the injected HTTP client and config as public properties.
 */
class StaticContentServerImpl @Inject constructor(
    val httpClient: OkHttpClient,
    val config: StaticContentConfig
) : StaticContentServer
