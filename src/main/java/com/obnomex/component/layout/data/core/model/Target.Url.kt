/*
 * A Moshi-serializable model that holds one URL string, read from and written to the JSON key
 * "value_url".
 */
package com.obnomex.component.layout.data.core.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import target.Target2

@JsonClass(generateAdapter = true)
data class `Target$Url`(
    @Json(name = "value_url") val url: String,
) : Target2() {
    override fun toString(): String = "Url(url=$url)"
}
