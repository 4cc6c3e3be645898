/*
 * A Moshi-serializable model that holds the raw type string read from the JSON key "type", with a
 * short toString.
 */
package com.obnomex.component.layout.data.core.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import target.Target2

@JsonClass(generateAdapter = true)
data class `Target$Unknown`(
    @Json(name = "type") val type: String,
) : Target2() {
    override fun toString(): String = "Unknown(type=$type)"
}
