/*
 * Declares a navigation entry as read from JSON: a required id, target and list of groups, with an
 * optional label, icon, image and analytics bag. Each group holds further entries, so entries form
 * a tree.
 */
package com.obnomex.component.layout.data.core.model.navigation

import com.obnomex.component.layout.data.core.model.Icon
import com.obnomex.component.layout.data.core.model.Image
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.obnomex.component.layout.model.Bag as Analytics
import com.obnomex.component.layout.domain.core.model.Target as Target2

/**
 * Moshi pairs this class with NavigationEntryJsonAdapter, and the JSON key "picto" fills the icon
 * property.
 */
@JsonClass(generateAdapter = true)
data class NavigationEntry(
    @Json(name = "id") val id: String,
    @Json(name = "label") val label: String?,
    @Json(name = "picto") val icon: Icon?,
    @Json(name = "image") val image: Image?,
    @Json(name = "target") val target: Target2,
    @Json(name = "analytics") val analytics: Analytics?,
    @Json(name = "groups") val groups: List<NavigationGroup>,
)
