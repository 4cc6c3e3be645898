/*
 * Models a Moshi-parsed premium entry: a section string plus details listing product strings,
 * keyed by the "premium" reference.
 */
package com.obnomex.component.layout.data.core.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import target.App

@JsonClass(generateAdapter = true)
data class Premium(
    @Json(name = "section")
    val section: String,

    @Json(name = "details")
    val details: Details,
): App() {
    @JsonClass(generateAdapter = true)
    data class Details(
        @Json(name = "products")
        val products: List<String>,
    )

    companion object {
        /**
         * Reads the wire value of Reference.Premium, so this is "premium" and follows any change
         * to that entry.
         */
        val referenceName = Reference.Premium.value
    }
}
