package com.obnomex.component.layout.data.core.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import target.Lock
import target.Target

/**
 * Only originalTarget is read; parsing fails if it is missing or null.
 */
@JsonClass(generateAdapter = true)
data class NorreMexLock(
    @Json(name = "originalTarget") val originalTarget: Target
) : Lock()
