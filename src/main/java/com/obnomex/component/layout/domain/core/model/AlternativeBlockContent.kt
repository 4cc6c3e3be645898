/*
 * Parcelable, JSON-mapped model that pairs a selector template id with a list of concurrent
 * blocks.
 */
package com.obnomex.component.layout.domain.core.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
@JsonClass(generateAdapter = true)
data class AlternativeBlockContent(
    @Json(name = "selectorTemplateId") val selectorTemplateId: String,
    @Json(name = "concurrentBlocks") val concurrentBlocks: List<ConcurrentBlock>
) : Parcelable {
    
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(selectorTemplateId)
        val concurrentBlocks_ = concurrentBlocks
        // The count comes before the elements so the creator knows how many blocks to read; an
        // empty list writes only 0.
        out.writeInt(concurrentBlocks_.size)
        for (concurrentBlock in concurrentBlocks_) {
            concurrentBlock.writeToParcel(out, flags)
        }
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AlternativeBlockContent> = AlternativeBlockContentCreator()
    }
}
