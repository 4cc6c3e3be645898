/*
 * Parcelable, JSON-mapped model of one block, with a required feature id, id, theme and template
 * id, plus an optional action, title, content and alternative content. writeToParcel writes fields
 * in declaration order. Action, title and alternativeContent each get a 0 or 1 presence int, and
 * theme is written inline with no flag.
 */
package com.obnomex.component.layout.domain.core.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
@JsonClass(generateAdapter = true)
data class Block(
    @Json(name = "action") val action: Action?,
    @Json(name = "featureId") val featureId: String,
    @Json(name = "id") val id: String,
    @Json(name = "theme") val theme: Theme,
    @Json(name = "title") val title: Title?,
    @Json(name = "blockTemplateId") val blockTemplateId: String,
    @Json(name = "content") val content: BlockContent?,
    @Json(name = "alternativeContent") val alternativeContent: AlternativeBlockContent?
) : Parcelable {
    
    /**
     * BlockCreator must mirror this exact order and flag handling; moving one write without
     * changing the reader corrupts every field read after it.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        action.let { action ->
            if (action == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                action.writeToParcel(out, flags)
            }
        }
        out.writeString(featureId)
        out.writeString(id)
        theme.writeToParcel(out, flags)
        title.let { title ->
            if (title == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                title.writeToParcel(out, flags)
            }
        }
        out.writeString(blockTemplateId)
        // content is nullable but needs no flag, because writeParcelable records null itself and
        // stores the concrete class name for the reader.
        out.writeParcelable(content, flags)
        alternativeContent.let { alternativeContent ->
            if (alternativeContent == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                alternativeContent.writeToParcel(out, flags)
            }
        }
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Block> = BlockCreator()
    }
}
