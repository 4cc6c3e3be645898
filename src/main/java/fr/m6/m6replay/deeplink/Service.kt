/*
 * Moshi model of one service entry, in which both fields default to null when their key is absent.
 */
package fr.m6.m6replay.deeplink

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class Service(
    @Json(name = "code")
    val code: String? = null,
    @Json(name = "code_url")
    val codeUrl: String? = null
)
