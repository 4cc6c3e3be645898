/*
 * Container item holding an ordered list of nested StaticContentEntity children and their
 * arrangement; only title may be null. toString nests each child's own toString output.
 */
package com.obnomex.feature.staticcontent.domain.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class `StaticContentEntity$Group`(
    @Json(name = "type") val type: String,
    @Json(name = "id") val id: String,
    @Json(name = "title") val title: String?,
    @Json(name = "arrangement") val arrangement: StaticContentDisposition,
    @Json(name = "content") val content: List<StaticContentEntity>
) : StaticContentEntity() {
    override fun toString(): String =
        "Group(type=$type, id=$id, title=$title, arrangement=$arrangement, content=$content)"
}
