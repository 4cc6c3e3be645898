package com.obnomex.component.layout.data.core.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import target.Lock
import target.Target

/**
 * Both reasonAttributes and originalTarget are required; Moshi fails the parse if either is
 * missing or null.
 */
@JsonClass(generateAdapter = true)
data class DeleteDeviceLock(
    @Json(name = "reasonAttributes") val attributes: Attributes,
    @Json(name = "originalTarget") val originalTarget: Target
) : Lock() {
    @JsonClass(generateAdapter = true)
    data class Attributes(
        @Json(name = "deviceId") val deviceId: String,
        @Json(name = "deviceName") val deviceName: String
    )
}
