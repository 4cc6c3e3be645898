/*
 * Wraps one string-keyed map of arbitrary values for Moshi JSON conversion.
 */
package com.obnomex.plugin.tealium

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TealiumData(
    val data: Map<String, Any>
) {
    companion object
}
