/*
 * Holds two required counts, itemsPerPage and totalItems, plus an optional nextPage number.
 */
package com.obnomex.component.layout.data.core.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ItemPagination(
  @Json(name = "itemsPerPage")
  val itemsPerPage: Int,
  @Json(name = "nextPage")
  val nextPage: Int?,
  @Json(name = "totalItems")
  val totalItems: Int,
)
