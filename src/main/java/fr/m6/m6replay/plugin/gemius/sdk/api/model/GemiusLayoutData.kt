/*
 * Carries the layout-level subset of Gemius tracking values, the same seven keys that close
 * GemiusBag. It makes them Parcelable with an explicit field order that writeToParcel and
 * createFromParcel share.
 */
package fr.m6.m6replay.plugin.gemius.sdk.api.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

data class GemiusLayoutData(
    @Json(name = "key") val key: String,
    @Json(name = "page_type") val pageType: String,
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
     * nsfwFlag is preceded by a presence flag, either 1 then the value or just 0 when null,
     * because a plain Int cannot carry null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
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
        val CREATOR = object : Parcelable.Creator<GemiusLayoutData> {
            override fun createFromParcel(parcel: Parcel): GemiusLayoutData {
                return with(parcel) {
                    GemiusLayoutData(
                        key = readString()!!,
                        pageType = readString()!!,
                        ageRating = readString(),
                        nsfwFlag = if (readInt() == 0) {
                            null
                        } else {
                            readInt()
                        },
                        isLoggedIn = readString(),
                        userAgeBracket = readString(),
                        userGender = readString()
                    )
                }
            }

            // Gives a null-filled array of the requested size.
            override fun newArray(size: Int) = arrayOfNulls<GemiusLayoutData>(size)
        }
    }
}
