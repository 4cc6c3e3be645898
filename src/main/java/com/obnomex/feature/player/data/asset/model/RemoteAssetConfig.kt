/*
 * Holds an asset's type and sort index from JSON keys type and sortIndex, both nullable.
 */
package com.obnomex.feature.player.data.asset.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RemoteAssetConfig(
    @Json(name = "type") val assetType: String?,
    @Json(name = "sortIndex") val sortIndex: Int?
)
