package com.obnomex.component.layout.data.core.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import target.Lock
import target.Target

@JsonClass(generateAdapter = true)
data class RefreshAuthLock(
    @Json(name = "reasonAttributes") val attributes: Attributes,
    @Json(name = "originalTarget") val originalTarget: Target
) : Lock() {
    /**
     * profileUid is required; Moshi rejects the whole lock if it is missing or null.
     */
    @JsonClass(generateAdapter = true)
    data class Attributes(
        @Json(name = "profileUid") val profileUid: String
    )
}
