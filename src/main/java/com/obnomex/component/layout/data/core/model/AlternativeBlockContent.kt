package com.obnomex.component.layout.data.core.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/* ktlint-disable no-unused-imports */
@JsonClass(generateAdapter = true)
internal data class AlternativeBlockContent(@Json(name = "selectorTemplateId") val selectorTemplateId: String,
                                            @Json(name = "concurrentBlocks") val concurrentBlocks: List<ConcurrentBlock>)
