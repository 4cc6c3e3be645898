/*
 * Wraps the JSON count object; programs must be present and non-null.
 */
package com.obnomex.shared.common.feature.interests.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InterestCount(
	@Json(name = "programs")
	val programs: Int
)
