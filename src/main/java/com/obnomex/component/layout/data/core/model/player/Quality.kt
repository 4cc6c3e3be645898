/*
 * Video quality levels, read from and written as the JSON strings "hd", "sd" and "unknown".
 */
package com.obnomex.component.layout.data.core.model.player

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
public enum class Quality {
    @Json(name = "hd")
    HD,

    @Json(name = "sd")
    SD,

    @Json(name = "unknown")
    UNKNOWN
}
