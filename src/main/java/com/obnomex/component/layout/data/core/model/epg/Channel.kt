/*
 * A channel's title and image, carried to and from JSON through Moshi by ChannelJsonAdapter.
 */
package com.obnomex.component.layout.data.core.model.epg

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import com.obnomex.component.layout.data.core.model.Image

@JsonClass(generateAdapter = true)
data class Channel(
    @Json(name = "title")
    val title: String,
    @Json(name = "image")
    val image: Image,
)
