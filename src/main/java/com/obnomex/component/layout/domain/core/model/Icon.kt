/*
 * Describes an icon by caption, name and IconType; all three are required in JSON, and @Parcelize
 * lets it travel in Android bundles.
 */
package com.obnomex.component.layout.domain.core.model

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class Icon(
    @Json(name = "caption")
    val caption: String,
    @Json(name = "name")
    val name: String,
    @Json(name = "type")
    val type: IconType,
) : Parcelable
