/*
 * Holds one parsed layout response, with blocks, entity and metadata required and analytics,
 * redirection, flash messages and pagination optional; the JSON key "layout" fills the metadata
 * property.
 */
package com.obnomex.component.layout.data.core.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.obnomex.component.layout.model.Bag as Analytics

@JsonClass(generateAdapter = true)
data class Layout(
    @Json(name = "blocks")
    val blocks: List<Block>,
    @Json(name = "entity")
    val entity: Entity,
    @Json(name = "layout")
    val metadata: LayoutMetadata,
    @Json(name = "analytics")
    val analytics: Analytics?,
    @Json(name = "redirection")
    val redirection: Redirection?,
    @Json(name = "flashMessages")
    val flashMessages: List<FlashMessage>?,
    @Json(name = "pagination")
    val pagination: BlockPagination?,
)
