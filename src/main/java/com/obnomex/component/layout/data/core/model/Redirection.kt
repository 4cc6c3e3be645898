/*
 * Holds a required target and an optional action, read and written as JSON under the same names.
 */
package com.obnomex.component.layout.data.core.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.obnomex.component.layout.domain.core.model.Target

@JsonClass(generateAdapter = true)
data class Redirection(
    @Json(name = "originalTarget")
    val originalTarget: Target,
    @Json(name = "action")
    val action: Action?
)
