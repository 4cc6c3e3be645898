package com.obnomex.component.layout.data.core.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import target.Lock
import target.Target

@JsonClass(generateAdapter = true)
data class RequireSubscriptionLock(
    @Json(name = "reasonAttributes") val attributes: Attributes,
    @Json(name = "originalTarget") val originalTarget: Target
) : Lock() {
    /**
     * unlockTarget is a separate Target from originalTarget; both are required and non-null.
     */
    @JsonClass(generateAdapter = true)
    data class Attributes(
        @Json(name = "unlockTarget") val unlockTarget: Target
    )
}
