/*
 * Holds one video's player data for Moshi; VideoJsonAdapter requires the first five fields, lets
 * the last three be null or absent, and reads persistentIcons from the JSON key persistentPictos.
 */
package com.obnomex.component.layout.data.core.model.player

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import com.obnomex.component.layout.data.core.model.Icon

@JsonClass(generateAdapter = true)
data class Video(
    @Json(name = "images") val images: Images,
    @Json(name = "chapters") val chapters: List<Chapter>,
    @Json(name = "assets") val assets: List<Asset>,
    @Json(name = "progress") val progress: Progress,
    @Json(name = "features") val features: Features,
    @Json(name = "duration") val duration: Long?,
    @Json(name = "originalLanguage") val originalLanguage: String?,
    @Json(name = "persistentPictos") val persistentIcons: List<Icon>?
)
