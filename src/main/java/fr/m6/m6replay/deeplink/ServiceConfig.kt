/*
 * Moshi model wrapping a list of services that has no default value, so the key is required.
 */
package fr.m6.m6replay.deeplink

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class ServiceConfig(
    @Json(name = "services")
    val services: List<Service>
)
