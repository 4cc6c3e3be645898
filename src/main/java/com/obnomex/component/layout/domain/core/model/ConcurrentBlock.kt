/*
 * Parcelable JSON model of a block with a non-null id and title, plus an optional image, content
 * and analytics bag that stay null when absent.
 */
package com.obnomex.component.layout.domain.core.model

import com.obnomex.component.layout.model.Bag
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class ConcurrentBlock(
    @Json(name = "id") val id: String,
    @Json(name = "title") val title: String,
    @Json(name = "image") val image: Image?,
    @Json(name = "content") val content: ConcurrentBlockContent?,
    @Json(name = "analytics") val analytics: Bag?,
) : Parcelable
