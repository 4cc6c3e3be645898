/*
 * Holds a set of optional content and account values, each mapped by its @Json name to a flat
 * dot-separated JSON key, and @JsonClass(generateAdapter = true) makes Moshi use the
 * YouboraDataJsonAdapter class in this package for them. The class is also Parcelable:
 * writeToParcel and CREATOR.createFromParcel must write and read the fields in exactly the same
 * order and with the same encoding, or every later field comes back shifted.
 */
package fr.m6.m6replay.media.youbora

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class YouboraData(
    @Json(name = "content.isLive") val isLive: Boolean?,
    @Json(name = "content.title") val title: String?,
    @Json(name = "content.duration") val duration: Int?,
    @Json(name = "accountCode") val accountCode: String?,
    @Json(name = "user.name")
    val userName: String?,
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
    /**
     * Returns 0 because no field holds a file descriptor, so no special content flags apply.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Nullable primitives use a presence flag: 1 followed by the value, or a lone 0 for null. For
     * example, isLive = false writes 1 then 0, and isLive = null writes only 0. Strings go
     * straight to writeString, which also records null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (isLive != null) {
            parcel.writeInt(1)
            parcel.writeInt(if (isLive) 1 else 0)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(title)
        if (duration != null) {
            parcel.writeInt(1)
            parcel.writeInt(duration)
        } else {
            parcel.writeInt(0)
        }
        // From here down, the order must match createFromParcel one for one, so a new property has
        // to be added at the same position in both.
        parcel.writeString(accountCode)
        parcel.writeString(userName)
        parcel.writeString(contentId)
        parcel.writeString(contentChannel)
        parcel.writeString(contentProgram)
        parcel.writeString(customDimension1)
        parcel.writeString(customDimension2)
        parcel.writeString(customDimension3)
        parcel.writeString(customDimension4)
        parcel.writeString(customDimension5)
        parcel.writeString(customDimension6)
        parcel.writeString(customDimension10)
    }

    /**
     * Named CREATOR so the companion becomes the static CREATOR field that Android looks up when
     * unparcelling.
     */
    companion object CREATOR : Parcelable.Creator<YouboraData> {
        override fun createFromParcel(parcel: Parcel): YouboraData {
            // Reads the presence flag first, and only a nonzero flag is followed by a stored
            // value, so dropping either read would misalign every later field.
            val isLive: Boolean? = if (parcel.readInt() != 0) {
                parcel.readInt() != 0
            } else {
                null
            }

            val title: String? = parcel.readString()

            val duration: Int? = if (parcel.readInt() != 0) {
                parcel.readInt()
            } else {
                null
            }

            val accountCode: String? = parcel.readString()
            val userName: String? = parcel.readString()
            val contentId: String? = parcel.readString()
            val contentChannel: String? = parcel.readString()
            val contentProgram: String? = parcel.readString()
            val customDimension1: String? = parcel.readString()
            val customDimension2: String? = parcel.readString()
            val customDimension3: String? = parcel.readString()
            val customDimension4: String? = parcel.readString()
            val customDimension5: String? = parcel.readString()
            val customDimension6: String? = parcel.readString()
            val customDimension10: String? = parcel.readString()

            return YouboraData(
                isLive,
                title,
                duration,
                accountCode,
                userName,
                contentId,
                contentChannel,
                contentProgram,
                customDimension1,
                customDimension2,
                customDimension3,
                customDimension4,
                customDimension5,
                customDimension6,
                customDimension10
            )
        }

        /**
         * Returns a null-filled array of the requested size, as the Creator contract requires.
         */
        override fun newArray(size: Int): Array<YouboraData?> {
            return arrayOfNulls(size)
        }
    }
}
