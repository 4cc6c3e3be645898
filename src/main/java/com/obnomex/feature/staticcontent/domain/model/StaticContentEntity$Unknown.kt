/*
 * Holds only an item's type string; toString prints it as Unknown(type=...).
 */
package com.obnomex.feature.staticcontent.domain.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class `StaticContentEntity$Unknown`(
    @Json(name = "type") val type: String
) : StaticContentEntity() {
    override fun toString(): String = "Unknown(type=$type)"
}
