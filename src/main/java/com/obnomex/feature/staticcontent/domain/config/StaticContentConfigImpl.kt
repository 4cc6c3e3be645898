package com.obnomex.feature.staticcontent.domain.config

import config.Config
import com.obnomex.feature.staticcontent.domain.config.StaticContentConfig

import javax.inject.Inject

/**
 * Reads the pages' address from the app config on each call.
 */
class StaticContentConfigImpl @Inject constructor(private val config: Config) : StaticContentConfig {
    override val pagesUrl: String
        get() = config.getString("staticContentUrl")
}
