/*
 * Combines a Channel, a list of EpgBoxItem read from the "epgBox" key, an optional Action and
 * analytics into a ContentItem that Moshi decodes. Its id is read from the "ucid" key and
 * overrides the ContentItem member.
 */
package com.obnomex.component.layout.data.core.model

import com.obnomex.component.layout.data.core.model.epg.Channel
import com.obnomex.component.layout.data.core.model.epg.EpgBoxItem

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import com.obnomex.component.layout.model.Bag as Analytics
import content.ContentItem

@JsonClass(generateAdapter = true)
data class EpgItem(
    @Json(name = "channel")
    val channel: Channel,
    @Json(name = "epgBox")
    val epgBoxItems: List<EpgBoxItem>,
    @Json(name = "ucid")
    override val id: String = "",
    @Json(name = "action")
    val action: Action?,
    @Json(name = "analytics")
    override val analytics: Analytics?,
) : ContentItem
