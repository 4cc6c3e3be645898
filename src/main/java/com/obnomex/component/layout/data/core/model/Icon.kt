/*
 * Holds an icon's caption, name and IconType, all three required when read from JSON.
 */
package com.obnomex.component.layout.data.core.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Icon(
  @Json(name = "caption")
  val caption: String,
  @Json(name = "name")
  val name: String,
  @Json(name = "type")
  val type: IconType,
)
