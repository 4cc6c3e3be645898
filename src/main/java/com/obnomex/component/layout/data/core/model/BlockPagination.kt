/*
 * Holds the optional next page number, which is null when the JSON omits it.
 */
package com.obnomex.component.layout.data.core.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BlockPagination(
    @Json(name = "nextPage") val nextPage: Int? = null
)
