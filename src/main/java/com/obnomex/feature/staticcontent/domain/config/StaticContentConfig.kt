package com.obnomex.feature.staticcontent.domain.config

/**
 * Implemented by StaticContentConfigImpl: where the static content pages are published.
 */
interface StaticContentConfig {
    val pagesUrl: String
}
