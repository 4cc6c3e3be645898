/*
 * Holds one interest category read from JSON; all four fields are required, and the key sort_index
 * maps to sortIndex.
 */
package com.obnomex.shared.common.feature.interests.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InterestType(
    @Json(name = "code")
    val code: String,
    @Json(name = "id")
    val id: Int,
    @Json(name = "label")
    val label: String,
    @Json(name = "sort_index")
    val sortIndex: Int
)
