package com.obnomex.feature.staticcontent.domain.config

/**
 * Implemented by StaticContentConfigImpl. Its callers call no member of it.
 */
interface StaticContentConfig
