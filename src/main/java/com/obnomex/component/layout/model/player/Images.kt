/*
 * Four optional player images, keyed by their JSON names, each of which may be null or absent;
 * Parcelable for passing between Android components.
 */
package com.obnomex.component.layout.model.player

import android.os.Parcelable
import com.obnomex.component.layout.model.Image
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class Images(
    @Json(name = "jingle") val jingle: Image?,
    @Json(name = "ad_jingle") val adJingle: Image?,
    @Json(name = "ad_slate") val adSlate: Image?,
    @Json(name = "storyboard") val storyboard: Image?
) : Parcelable
