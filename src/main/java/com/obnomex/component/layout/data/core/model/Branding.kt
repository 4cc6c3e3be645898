/*
 * Pairs an optional title with an optional icon, which the JSON carries under the key picto.
 */
package com.obnomex.component.layout.data.core.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Branding(
    @Json(name = "title") val title: String?,

    @Json(name = "picto") val icon: Icon?
)
