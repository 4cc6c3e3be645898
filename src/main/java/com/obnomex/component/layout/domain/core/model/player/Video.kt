/*
 * Describes a player video as a Parcelable value that Moshi reads and writes with
 * VideoJsonAdapter; images, chapters, assets, progress and features are required, while duration
 * and the icon list, keyed persistentPictos in JSON, may be null.
 */
package com.obnomex.component.layout.domain.core.model.player

import android.os.Parcelable
import com.obnomex.component.layout.domain.core.model.Icon
import kotlinx.parcelize.Parcelize
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Parcelize
@JsonClass(generateAdapter = true)
data class Video(
    @Json(name = "images") val images: Images,
    @Json(name = "chapters") val chapters: List<Chapter>,
    @Json(name = "assets") val assets: List<Asset>,
    @Json(name = "progress") val progress: Progress,
    @Json(name = "features") val features: Features,
    @Json(name = "duration") val duration: Long?,
    @Json(name = "persistentPictos") val persistentIcons: List<Icon?>?
) : Parcelable
