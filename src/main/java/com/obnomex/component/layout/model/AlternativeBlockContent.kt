/*
 * Pairs a selector template id with a list of concurrent blocks; both fields are non-null and must
 * appear in the JSON.
 */
package com.obnomex.component.layout.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Parcelize
@JsonClass(generateAdapter = true)
data class AlternativeBlockContent(

    @Json(name = "selectorTemplateId")
    val selectorTemplateId: String,

    @Json(name = "concurrentBlocks")
    val concurrentBlocks: List<ConcurrentBlock>,

) : Parcelable
