/*
 * One interest as carried in JSON, with snake_case keys mapped to camelCase properties; no field
 * is nullable, so the adapter requires every key.
 */
package com.obnomex.shared.common.feature.interests.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Interest(
	@Json(name = "interest_type")
	val interestType: InterestType,
	@Json(name = "images")
	val images: List<InterestImage>,
	@Json(name = "id")
	val id: Int,
	@Json(name = "sort_index")
	val sortIndex: Int,
	@Json(name = "title")
	val title: String,
	@Json(name = "count")
	val count: InterestCount
)
