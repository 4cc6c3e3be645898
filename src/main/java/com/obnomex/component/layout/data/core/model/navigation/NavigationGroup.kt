/*
 * Declares a typed group of navigation entries with both fields required; its entries nest back
 * into NavigationEntry.
 */
package com.obnomex.component.layout.data.core.model.navigation

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NavigationGroup(
    @Json(name = "type") val type: String,
    @Json(name = "entries") val entries: List<NavigationEntry>,
)
