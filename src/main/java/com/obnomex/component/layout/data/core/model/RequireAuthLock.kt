package com.obnomex.component.layout.data.core.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import target.Lock
import target.Target

/**
 * Requires originalTarget; parsing fails when it is absent or null.
 */
@JsonClass(generateAdapter = true)
data class RequireAuthLock(
    @Json(name = "originalTarget") val originalTarget: Target,
) : Lock()
