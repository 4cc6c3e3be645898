package com.obnomex.component.deeplink.matcher

/**
 * Replaces a deep link parameter value that a configuration lists.
 */
interface DeepLinkParamSanitizer {
    fun sanitizeParam(value: String): String

    /**
     * For parameter [key], each of [values] is replaced by [replacement].
     */
    class Configuration(val key: String, val values: List<String>, val replacement: String)
}
