/*
 * Maps the JSON strings light and dark to two enum constants through their Json names.
 */
package com.obnomex.component.layout.domain.core.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class ColorScheme {
    @Json(name = "light")
    LIGHT,

    @Json(name = "dark")
    DARK
}
