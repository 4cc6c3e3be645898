/*
 * Describes one layout block for JSON and Parcel transport; featureId, id, theme and
 * blockTemplateId are required, while action, title, content and alternativeContent may be null.
 * Each field uses a JSON key of the same name.
 */
package com.obnomex.component.layout.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Parcelize
@JsonClass(generateAdapter = true)
data class Block(

    @Json(name = "action")
    val action: Action?,

    @Json(name = "featureId")
    val featureId: String,

    @Json(name = "id")
    val id: String,

    @Json(name = "theme")
    val theme: Theme,

    @Json(name = "title")
    val title: Title?,

    @Json(name = "blockTemplateId")
    val blockTemplateId: String,

    @Json(name = "content")
    val content: BlockContent?,

    @Json(name = "alternativeContent")
    val alternativeContent: AlternativeBlockContent?

) : Parcelable
