/*
 * Wraps the JSON "services" array, which is non-nullable, so its key must be present and non-null
 * when parsed.
 */
package com.obnomex.component.deeplink.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ServiceConfig(
    @Json(name = "services")
    val services: List<Service>,
)
