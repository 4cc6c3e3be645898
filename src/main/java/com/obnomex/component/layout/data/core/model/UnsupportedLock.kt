package com.obnomex.component.layout.data.core.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import target.Lock
import target.Target

/**
 * Keeps only originalTarget; other fields in the payload are skipped.
 */
@JsonClass(generateAdapter = true)
data class UnsupportedLock(
    @Json(name = "originalTarget") val originalTarget: Target
) : Lock()
