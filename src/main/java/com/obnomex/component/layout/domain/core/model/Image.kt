/*
 * Holds an image's caption, id and ratio; @StringRatio marks ratio so that Moshi converts it
 * through a qualified adapter instead of the plain float one.
 */
package com.obnomex.component.layout.domain.core.model

import android.os.Parcelable
import com.obnomex.utils.json.adapters.StringRatio
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class Image(
    @Json(name = "caption")
    val caption: String,
    @Json(name = "id")
    val id: String,
    @StringRatio
    @Json(name = "ratio")
    val ratio: Float,
) : Parcelable
