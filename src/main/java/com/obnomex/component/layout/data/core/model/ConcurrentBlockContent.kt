package com.obnomex.component.layout.data.core.model

import bh0.Json
import bh0.JsonClass

/**
 * pagination is required. A missing or null value makes parsing throw.
 */
@JsonClass(generateAdapter = true)
data class ConcurrentBlockContent(
    @Json(name = "pagination") val pagination: ItemPagination,
)
