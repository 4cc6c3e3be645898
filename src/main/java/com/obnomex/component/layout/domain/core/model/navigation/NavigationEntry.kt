/*
 * Holds one navigation node that is read from and written to JSON under the listed keys and can be
 * passed between Android components as a Parcelable; its groups hold further entries, so entries
 * and groups nest into a tree.
 */
package com.obnomex.component.layout.domain.core.model.navigation

import android.os.Parcelable
import com.obnomex.component.layout.model.Bag
import com.obnomex.component.layout.domain.core.model.Icon
import com.obnomex.component.layout.domain.core.model.Image
import com.obnomex.component.layout.domain.core.model.Target
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class NavigationEntry(
    @Json(name = "id") val id: String,
    @Json(name = "label") val label: String?,
    @Json(name = "picto") val icon: Icon?,
    @Json(name = "image") val image: Image?,
    @Json(name = "target") val target: Target,
    @Json(name = "analytics") val analytics: Bag?,
    @Json(name = "groups") val groups: List<NavigationGroup>,
) : Parcelable
