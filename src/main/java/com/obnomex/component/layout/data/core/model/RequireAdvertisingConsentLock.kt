package com.obnomex.component.layout.data.core.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import target.Lock
import target.Target

/**
 * Only originalTarget is read, and it must be present and non-null.
 */
@JsonClass(generateAdapter = true)
data class RequireAdvertisingConsentLock(
    @Json(name = "originalTarget") val originalTarget: Target
) : Lock()
