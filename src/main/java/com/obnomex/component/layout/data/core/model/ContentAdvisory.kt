/*
 * Describes an advisory with a title, a description and icons, each nullable, so absent or null
 * JSON keys are accepted.
 */
package com.obnomex.component.layout.data.core.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ContentAdvisory(
    @Json(name = "title")
    val title: String?,
    @Json(name = "description")
    val description: String?,
    @Json(name = "pictos")
    val pictos: List<Icon>?,
)
