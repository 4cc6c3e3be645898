/*
 * Lists the two icon kinds, read and written as icon and service-icon.
 */
package com.obnomex.component.layout.domain.core.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class IconType {
    @Json(name = "icon")
    ICON,

    @Json(name = "service-icon")
    SERVICE_ICON,
}
