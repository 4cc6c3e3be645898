/*
 * Maps the JSON strings "light" and "dark" to the two enum constants through their @Json names.
 */
package com.obnomex.component.layout.data.core.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class ColorScheme {

    @Json(name = "light")
    LIGHT,

    @Json(name = "dark")
    DARK
}
