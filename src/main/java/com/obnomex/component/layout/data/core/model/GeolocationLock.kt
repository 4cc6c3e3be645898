package com.obnomex.component.layout.data.core.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import target.Lock
import target.Target

/**
 * Both lists must be present and non-null; empty arrays still parse.
 */
@JsonClass(generateAdapter = true)
data class GeolocationLock(
    @Json(name = "reasonAttributes") val attributes: Attributes,
    @Json(name = "originalTarget") val originalTarget: Target
) : Lock() {
    /**
     * allowedAreas and clientAreas are kept as separate lists; neither is checked against the
     * other here.
     */
    @JsonClass(generateAdapter = true)
    data class Attributes(
        @Json(name = "allowedAreas") val allowedAreas: List<String>,
        @Json(name = "clientAreas") val clientAreas: List<String>
    )
}
