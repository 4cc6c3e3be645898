/*
 * Models a bookmark's id, type and boolean state, plus optional analytics data of type Bag,
 * imported under the alias Analytics.
 */
package com.obnomex.component.layout.data.core.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.obnomex.component.layout.model.Bag as Analytics

@JsonClass(generateAdapter = true)
data class Bookmark(
    @Json(name = "id") val id: String,

    @Json(name = "type") val type: String,

    @Json(name = "state") val state: Boolean,

    @Json(name = "analytics") val analytics: Analytics?
)
