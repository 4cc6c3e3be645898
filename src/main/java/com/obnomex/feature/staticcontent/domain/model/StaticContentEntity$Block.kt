/*
 * Leaf content item with type, id, an optional title and the JSON key md stored as mdUrl; toString
 * prints it under the short name Block.
 */
package com.obnomex.feature.staticcontent.domain.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class `StaticContentEntity$Block`(
    @Json(name = "type") val type: String,
    @Json(name = "id") val id: String,
    @Json(name = "title") val title: String?,
    @Json(name = "md") val mdUrl: String
) : StaticContentEntity() {
    override fun toString(): String = "Block(type=$type, id=$id, title=$title, mdUrl=$mdUrl)"
}
