package com.obnomex.component.layout.data.core.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import layout.BlockContent2

/* ktlint-disable no-unused-imports */
@JsonClass(generateAdapter = true)
data class Block(@Json(name = "action") val action: Action?,
                          @Json(name = "featureId") val featureId: String,
                          @Json(name = "id") val id: String,
                          @Json(name = "theme") val theme: Theme,
                          @Json(name = "title") val title: Title?,
                          @Json(name = "blockTemplateId") val blockTemplateId: String,
                          @Json(name = "content") val content: BlockContent2?,
                          @Json(name = "alternativeContent") val alternativeContent: AlternativeBlockContent?)
