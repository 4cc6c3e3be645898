/*
 * Describes one watch-next entry for TV. programId, image, title, description and target are
 * required, while videoId, secondaryTitle, seasonNumber and episodeNumber may be absent; target
 * uses the domain-layer Target type.
 */
package com.obnomex.component.layout.data.core.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.obnomex.component.layout.domain.core.model.Target

@JsonClass(generateAdapter = true)
data class TvWatchNext(
    @param:Json(name = "videoId") val videoId: String?,
    @param:Json(name = "programId") val programId: String,
    @param:Json(name = "image") val image: Image,
    @param:Json(name = "title") val title: String,
    @param:Json(name = "secondaryTitle") val secondaryTitle: String?,
    @param:Json(name = "description") val description: String,
    @param:Json(name = "target") val target: Target,
    @param:Json(name = "seasonNumber") val seasonNumber: Int?,
    @param:Json(name = "episodeNumber") val episodeNumber: Int?
)
