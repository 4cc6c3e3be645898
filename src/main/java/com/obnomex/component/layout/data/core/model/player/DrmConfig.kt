/*
 * Holds the five string values of a DRM configuration, each required and mapped to a JSON key of
 * the same name.
 */
package com.obnomex.component.layout.data.core.model.player

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(
    generateAdapter = true
)
internal data class DrmConfig(
    @Json(name = "customerCode")
    val customerCode: String,
    @Json(name = "platform")
    val platform: String,
    @Json(name = "serviceCode")
    val serviceCode: String,
    @Json(name = "contentId")
    val contentId: String,
    @Json(name = "contentType")
    val contentType: String,
)
