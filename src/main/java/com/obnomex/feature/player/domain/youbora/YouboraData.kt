/*
 * Holds the content and account fields that are handed to the Youbora plugin. Moshi fills it from
 * a JSON object whose keys are dotted names such as "content.title". It can also be passed between
 * Android components as a Parcelable. Every field is nullable, so a missing key or a missing
 * parcel value simply gives null. writeToParcel and YouboraDataCreator must write and read the
 * fields in the same order.
 */
package com.obnomex.feature.player.domain.youbora

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class YouboraData (
    @Json(name = "content.isLive") val isLive: Boolean?,
    @Json(name = "content.title") val title: String?,
    @Json(name = "content.duration") val duration: Int?,
    @Json(name = "accountCode") val accountCode: String?,
    @Json(name = "user.name") val userName: String?,
    @Json(name = "content.id") val contentId: String?,
    @Json(name = "content.channel") val contentChannel: String?,
    @Json(name = "content.program") val contentProgram: String?,
    @Json(name = "content.customDimension.1") val customDimension1: String?,
    @Json(name = "content.customDimension.2") val customDimension2: String?,
    @Json(name = "content.customDimension.3") val customDimension3: String?,
    @Json(name = "content.customDimension.4") val customDimension4: String?,
    @Json(name = "content.customDimension.5") val customDimension5: String?,
    @Json(name = "content.customDimension.6") val customDimension6: String?,
    @Json(name = "content.customDimension.10") val customDimension10: String?
) : Parcelable {
    companion object {
        /**
         * Exposes CREATOR as a static Java field, which is how Android's Parcelable machinery
         * finds the creator.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<YouboraData> = YouboraDataCreator()
    }

    /**
     * Zero means the parcel carries no file descriptors.
     */
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Nullable values are preceded by a marker: 0 for null, 1 for a present value
        if (isLive == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The Boolean is stored as an int, so a live item writes the pair 1, 1 and a non-live
            // item writes 1, 0.
            out.writeInt(if (isLive) 1 else 0)
        }
        // Strings need no marker of their own because Parcel.writeString already records null.
        out.writeString(title)
        if (duration == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(duration)
        }
        out.writeString(accountCode)
        out.writeString(userName)
        out.writeString(contentId)
        out.writeString(contentChannel)
        out.writeString(contentProgram)
        out.writeString(customDimension1)
        out.writeString(customDimension2)
        out.writeString(customDimension3)
        out.writeString(customDimension4)
        out.writeString(customDimension5)
        out.writeString(customDimension6)
        // The thirteen strings are written in declaration order, which createFromParcel relies on
        // when it reads them back positionally.
        out.writeString(customDimension10)
    }
}

/**
 * Reads a YouboraData in the order writeToParcel writes it: a 0/1 marker before each nullable
 * number, strings as they are.
 */
class YouboraDataCreator : Parcelable.Creator<YouboraData> {
    override fun createFromParcel(parcel: Parcel): YouboraData {
        // Reads the marker first and reads the value only when the marker is not zero. For
        // example, the ints 1, 0 give false, while a single 0 gives null.
        val isLive = if (parcel.readInt() == 0) null else parcel.readInt() != 0
        val title = parcel.readString()
        val duration = if (parcel.readInt() == 0) null else parcel.readInt()
        // The twelve readString calls fill accountCode through customDimension10, in the same
        // order as writeToParcel writes them.
        return YouboraData(
            isLive, title, duration,
            parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
            parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
            parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString()
        )
    }

    /**
     * Array slots start as null until the framework fills them.
     */
    override fun newArray(size: Int): Array<YouboraData?> = arrayOfNulls(size)
}
