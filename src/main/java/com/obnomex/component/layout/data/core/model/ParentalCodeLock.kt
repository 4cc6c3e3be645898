package com.obnomex.component.layout.data.core.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import target.Lock
import target.Target

/**
 * Keeps only originalTarget; Moshi skips any reasonAttributes key in the JSON.
 */
@JsonClass(generateAdapter = true)
data class ParentalCodeLock(
    @Json(name = "originalTarget") val originalTarget: Target
) : Lock()
