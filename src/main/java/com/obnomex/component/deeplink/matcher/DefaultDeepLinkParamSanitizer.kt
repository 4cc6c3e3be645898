/*
 * Swaps a deep link parameter for the configured replacement when it is listed under the
 * "offerCode" key, and otherwise returns it as given.
 */
package com.obnomex.component.deeplink.matcher

import com.obnomex.component.deeplink.matcher.DeepLinkParamSanitizer

import javax.inject.Inject

internal class DefaultDeepLinkParamSanitizer @Inject constructor(
    private val sanitizeConfigurations: List<DeepLinkParamSanitizer.Configuration>
) : DeepLinkParamSanitizer {

    override fun sanitizeParam(value: String): String {
        var result = value

        // Only the first "offerCode" configuration is taken into account.
        sanitizeConfigurations.firstOrNull { it.key == "offerCode" }?.let {
            // With values ["A"] and replacement "B", "A" becomes "B". An empty configuration list
            // or no match leaves the input unchanged.
            if (result in it.values) {
                result = it.replacement
            }
        }
        return result
    }
}
