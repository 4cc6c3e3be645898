/*
 * Holds a layout theme whose background color, background image, color scheme and foreground image
 * are all optional; the background color is read as an Int through the HexColor qualifier.
 */
package com.obnomex.component.layout.data.core.model

import com.obnomex.utils.json.adapters.HexColor
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Theme(
    @HexColor @param:Json(name = "backgroundColor") val backgroundColor: Int?,
    @param:Json(name = "backgroundImage") val backgroundImage: Image?,
    @param:Json(name = "colorScheme") val colorScheme: ColorScheme?,
    @param:Json(name = "foregroundImage") val foregroundImage: Image?
)
