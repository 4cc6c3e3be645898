/*
 * Layout is the top-level JSON-mapped model, holding blocks, an entity, metadata and optional
 * analytics and redirection, and it is Parcelable by hand. The parcel holds the block count, each
 * block, the entity and the metadata, then a 0/1 presence flag before each optional part.
 */
package com.obnomex.component.layout.model

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Layout(
        @Json(name = "blocks") val blocks: List<Block>,
        @Json(name = "entity") val entity: Entity,
        @Json(name = "layout") val metadata: LayoutMetadata,
        @Json(name = "analytics") val analytics: Bag?,
        @Json(name = "redirection") val redirection: Redirection?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Block count first, then each block
        dest.writeInt(blocks.size)
        for (block in blocks) {
            block.writeToParcel(dest, flags)
        }
        entity.writeToParcel(dest, flags)
        metadata.writeToParcel(dest, flags)
        // For example, no analytics and a present redirection give the ints 0 then 1, with the
        // redirection's own data after the 1; createFromParcel reads the flags at the same points.
        if (analytics == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            analytics.writeToParcel(dest, flags)
        }
        if (redirection == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            redirection.writeToParcel(dest, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<Layout> {
        override fun createFromParcel(parcel: Parcel): Layout {
            return Layout(
                    List(parcel.readInt()) { parcelableCreator<Block>().createFromParcel(parcel) },
                    Entity.CREATOR.createFromParcel(parcel),
                    LayoutMetadata.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else Bag.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else Redirection.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<Layout?> {
            return arrayOfNulls(size)
        }
    }
}
