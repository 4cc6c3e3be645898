/*
 * Carries eight optional fields, seven strings and one duration number, read from and written to
 * JSON through Moshi and passed between Android components as a Parcel. Any field may be null. The
 * Parcel layout follows declaration order, and a presence flag comes before the duration.
 */
package fr.m6.m6replay.media.reporter.heartbeat.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HeartbeatV3Data(
    @Json(name = "contentType") val contentType: String?,
    @Json(name = "contentId") val contentId: String?,
    @Json(name = "sectionCode") val sectionCode: String?,
    @Json(name = "contentDuration") val contentDuration: Long?,
    @Json(name = "adsSessionId") val adsSessionId: String?,
    @Json(name = "programId") val programId: String?,
    @Json(name = "videoId") val videoId: String?,
    @Json(name = "serviceCode") val serviceCode: String?,
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(contentType)
        out.writeString(contentId)
        out.writeString(sectionCode)
        // A Parcel has no null form for a long, so an int flag is written first: 0 means null and
        // nothing follows, and 1 means a long follows. A null duration writes just 0, and 90
        // writes 1 and then 90.
        if (contentDuration == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(contentDuration)
        }
        out.writeString(adsSessionId)
        out.writeString(programId)
        out.writeString(videoId)
        out.writeString(serviceCode)

    }

    override fun describeContents(): Int {
        return 0
    }

    class HeartbeatV3DataCreator : Parcelable.Creator<HeartbeatV3Data> {

        override fun newArray(size: Int): Array<HeartbeatV3Data?> {
            return arrayOfNulls(size)
        }

        /**
         * Reads in exactly the order of writeToParcel. The flag int decides whether a long is
         * consumed, so a mismatch would shift every later string.
         */
        override fun createFromParcel(parcel: Parcel): HeartbeatV3Data {
            return HeartbeatV3Data(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
            )
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HeartbeatV3Data> = HeartbeatV3DataCreator()
    }
}
