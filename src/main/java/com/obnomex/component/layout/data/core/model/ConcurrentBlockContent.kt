/*
 * Wraps the block's pagination, a required non-null ItemPagination read from the key "pagination".
 */
package com.obnomex.component.layout.data.core.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ConcurrentBlockContent(
    @Json(name = "pagination") val pagination: ItemPagination,
)
