package com.obnomex.component.layout.data.core.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import target.Lock
import target.Target

/**
 * Wraps the locked target, which may be any Target subtype.
 */
@JsonClass(generateAdapter = true)
data class ContentRatingAdvisoryLock(
    @Json(name = "originalTarget")
    val originalTarget: Target,
): Lock()
