/*
 * Holds Gemius tracking values that arrive as JSON and can be passed between Android components as
 * a Parcelable. Moshi reads and writes it through the adapter requested by @JsonClass, which maps
 * JSON keys such as duration and page_type onto the properties. The parcel form is an explicit
 * sequence of values, so writeToParcel and CREATOR.createFromParcel must list the fields in
 * exactly the same order.
 */
package fr.m6.m6replay.plugin.gemius.sdk.api.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GemiusBag(
    @Json(name = "id") val id: String?,
    @Json(name = "playerId") val playerId: String?,
    @Json(name = "videoId") val videoId: String?,
    @Json(name = "premiereDate") val premiereDate: String?,
    @Json(name = "programId") val programId: String?,
    @Json(name = "programType") val programType: String?,
    @Json(name = "duration") val durationInSeconds: Int?,
    @Json(name = "name") val name: String?,
    @Json(name = "series") val series: String?,
    @Json(name = "targeting") val targeting: Map<String, String>?,
    @Json(name = "key") val key: String?,
    @Json(name = "page_type") val pageType: String?,
    @Json(name = "age_rating") val ageRating: String?,
    @Json(name = "nsfw_flag") val nsfwFlag: Int?,
    @Json(name = "isLoggedIn") val isLoggedIn: String?,
    @Json(name = "userAgeBracket") val userAgeBracket: String?,
    @Json(name = "userGender") val userGender: String?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Strings are written directly because Parcel carries null strings, but the two nullable Ints
     * and the map get a leading presence flag. For example, durationInSeconds = 90 writes 1 then
     * 90, while null writes only 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(id)
            writeString(playerId)
            writeString(videoId)
            writeString(premiereDate)
            writeString(programId)
            writeString(programType)
            durationInSeconds?.let {
                writeInt(1)
                writeInt(it)
            } ?: run {
                writeInt(0)
            }
            writeString(name)
            writeString(series)
            // The map is written as the flag, then the entry count, then each key and value in
            // turn, so a one-entry map {a: b} becomes 1, 1, a, b.
            targeting?.let {
                writeInt(1)
                writeInt(it.size)
                it.forEach { (key, value) ->
                    writeString(key)
                    writeString(value)
                }
            } ?: run {
                writeInt(0)
            }
            writeString(key)
            writeString(pageType)
            writeString(ageRating)
            nsfwFlag?.let {
                writeInt(1)
                writeInt(it)
            } ?: run {
                writeInt(0)
            }
            writeString(isLoggedIn)
            writeString(userAgeBracket)
            writeString(userGender)
        }
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<GemiusBag> {
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(parcel: Parcel): GemiusBag {
                return with(parcel) {
                    GemiusBag(
                        readString(),
                        readString(),
                        readString(),
                        readString(),
                        readString(),
                        readString(),
                        if (readInt() == 0) {
                            null
                        } else {
                            readInt()
                        },
                        readString(),
                        readString(),
                        if (readInt() == 0) {
                            null
                        } else {
                            // Entries go into a map typed with nullable strings, which is then
                            // cast to Map<String, String> without any per-entry check.
                            mutableMapOf<String?, String?>().apply {
                                repeat(readInt()) { _ ->
                                    put(readString(), readString())
                                }
                            } as Map<String, String>
                        },
                        readString(),
                        readString(),
                        readString(),
                        if (readInt() == 0) {
                            null
                        } else {
                            readInt()
                        },
                        readString(),
                        readString(),
                        readString()
                    )
                }
            }

            // Returns an array of the requested size filled with nulls.
            override fun newArray(size: Int) = arrayOfNulls<GemiusBag>(size)
        }
    }
}
