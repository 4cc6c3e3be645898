/*
 * Holds four optional images under their JSON names; any of them may be absent or null without
 * failing parsing.
 */
package com.obnomex.component.layout.data.core.model.player

import com.obnomex.component.layout.data.core.model.Image
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class Images(
    @Json(name = "jingle")
    val jingle: Image?,

    @Json(name = "ad_jingle")
    val adJingle: Image?,

    @Json(name = "ad_slate")
    val adSlate: Image?,

    @Json(name = "storyboard")
    val storyboard: Image?
)
