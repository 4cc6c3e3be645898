package com.obnomex.component.layout.data.core.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.Instant
import target.Lock
import target.Target

/**
 * reasonAttributes may be absent or null here, unlike most locks.
 */
@JsonClass(generateAdapter = true)
data class LiveLock(
    @Json(name = "reasonAttributes") val attributes: Attributes?,
    @Json(name = "originalTarget") val originalTarget: Target
) : Lock() {
    /**
     * nextDiffusion defaults to null when the key is omitted.
     */
    @JsonClass(generateAdapter = true)
    data class Attributes(
        @Json(name = "nextDiffusion") val nextDiffusion: Instant? = null
    )
}
