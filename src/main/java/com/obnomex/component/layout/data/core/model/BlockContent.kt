/*
 * Defines two Moshi-mapped content shapes for a layout block, and each passes its
 * contentTemplateId to the BlockContent2 superclass constructor. Because generateAdapter is false,
 * Moshi codegen creates no adapter for either class.
 */
package com.obnomex.component.layout.data.core.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import je.BlockContent2
import je.ContentItem

class BlockContent {

    @JsonClass(generateAdapter = false)
    data class LayoutBlockContent(
        @Json(name = "items") val items: List<ContentItem>,
        @Json(name = "pagination") val pagination: ItemPagination,
        @Json(name = "contentTemplateId") val contentTemplateId: String
    ) : BlockContent2(contentTemplateId)

    /**
     * The payload is kept as an untyped map of key to value.
     */
    @JsonClass(generateAdapter = false)
    data class ThirdPartyBlockContent(
        @Json(name = "contentTemplateId") val contentTemplateId: String,
        @Json(name = "payload") val payload: Map<String, Any>
    ) : BlockContent2(contentTemplateId)

}
