/*
 * Models a layout action as Moshi reads it: the JSON key picto maps to icon, target must be
 * present and non-null, and the other three fields may be null.
 */
package com.obnomex.component.layout.data.core.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.obnomex.component.layout.model.Bag as Analytics
import com.obnomex.component.layout.domain.core.model.Target as Target2

@JsonClass(generateAdapter = true)
data class Action(@Json(name = "label") val label: String?,
                           @Json(name = "picto") val icon: Icon?,
                           @Json(name = "target") val target: Target2,
                           @Json(name = "analytics") val analytics: Analytics?)
