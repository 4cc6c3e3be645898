/*
 * Groups a required channel with the EpgBoxItem list read from the "epgBox" key, plus an optional
 * action and an optional ucid.
 */
package com.obnomex.component.layout.data.core.model.epg

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import com.obnomex.component.layout.data.core.model.Action

@JsonClass(generateAdapter = true)
data class ItemContent(
    @Json(name = "action")
    val action: Action?,
    @Json(name = "channel")
    val channel: Channel,
    @Json(name = "epgBox")
    val epgBoxItems: List<EpgBoxItem>,
    @Json(name = "ucid")
    val ucid: String?
)
