/*
 * Holds an image's required caption, id and ratio plus an optional string map; ratio goes through
 * the StringRatio-qualified adapter.
 */
package com.obnomex.component.layout.data.core.model

import com.obnomex.utils.json.adapters.StringRatio
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Image(
  @Json(name = "caption")
  val caption: String,
  @Json(name = "id")
  val id: String,
  @Json(name = "ratio")
  @StringRatio
  val ratio: Float,
  @Json(name = "idsByRatio")
  val idsByRatio: Map<String, String>?,
)
