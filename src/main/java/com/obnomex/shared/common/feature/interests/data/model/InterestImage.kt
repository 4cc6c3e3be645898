/*
 * One image entry of an interest in JSON; external_key and sort_index map to camelCase names, and
 * every field is required.
 */
package com.obnomex.shared.common.feature.interests.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InterestImage(
	@Json(name = "id")
	val id: Int,
	@Json(name = "role")
	val role: String,
	@Json(name = "title")
	val title: String,
	@Json(name = "external_key")
	val externalKey: String,
	@Json(name = "sort_index")
	val sortIndex: Int
)
