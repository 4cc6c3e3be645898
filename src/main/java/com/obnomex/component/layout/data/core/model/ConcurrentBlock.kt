/*
 * Holds a block as Moshi reads it from JSON; id and title must be present and non-null, while
 * image, content and analytics may be null.
 */
package com.obnomex.component.layout.data.core.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.obnomex.component.layout.model.Bag as Analytics

@JsonClass(generateAdapter = true)
data class ConcurrentBlock(
    @Json(name = "id") val id: String,
    @Json(name = "title") val title: String,
    @Json(name = "image") val image: Image?,
    @Json(name = "content") val content: ConcurrentBlockContent?,
    @Json(name = "analytics") val analytics: Analytics?,
)
