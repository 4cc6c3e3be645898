/*
 * Top-level page model: blocks, entity and layout metadata are required, while analytics,
 * redirection and flash messages may be absent or null. The JSON key layout fills the metadata
 * property.
 */
package com.obnomex.component.layout.domain.core.model

import com.obnomex.component.layout.model.Bag
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Layout(
    @Json(name = "blocks") val blocks: List<Block>,
    @Json(name = "entity") val entity: Entity,
    @Json(name = "layout") val metadata: LayoutMetadata,
    @Json(name = "analytics") val analytics: Bag?,
    @Json(name = "redirection") val redirection: Redirection?,
    @Json(name = "flashMessages") val flashMessages: List<FlashMessage>?,
)
