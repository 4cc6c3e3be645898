/*
 * Describes one service entry from JSON, with an optional code and code URL that both default to
 * null.
 */
package com.obnomex.component.deeplink.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Service(
    @Json(name = "code")
    val code: String? = null,
    @Json(name = "code_url")
    val codeUrl: String? = null
)
