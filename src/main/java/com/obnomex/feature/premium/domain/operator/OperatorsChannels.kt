/*
 * Holds a captioned group of operator entries, each with a description, title, logo path and link,
 * in a form Moshi can read from JSON and Android can pass through a Parcel. The outer
 * writeToParcel writes its two strings, then a count, then hands each entry to
 * Operator.writeToParcel. The outer CREATOR reads everything back in exactly that order, calling
 * Operator.CREATOR once per counted entry.
 */
package com.obnomex.feature.premium.domain.operator

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
@JsonClass(generateAdapter = true)
data class OperatorsChannels(
    @Json(name = "caption") val caption: String? = null,
    @Json(name = "imagePath") val imagePath: String? = null,
    @Json(name = "channels")
    val channels: List<Operator> = emptyList()
) : Parcelable {

    @JsonClass(generateAdapter = true)
    data class Operator(
        @Json(name = "description") val description: String? = null,
        @Json(name = "title") val title: String? = null,
        @Json(name = "path") val logoPath: String? = null,
        @Json(name = "link") val link: String? = null
    ) : Parcelable {

        /**
         * Writes the four fields in constructor order with no length or marker, so
         * createFromParcel must read them in the same order; a null string is written as null and
         * read back as null.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            with(parcel) {
                writeString(description)
                writeString(title)
                writeString(logoPath)
                writeString(link)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Operator> {
            override fun createFromParcel(parcel: Parcel): Operator {
                // The arguments are positional, so reading description, title, logoPath and link
                // depends on matching the write order above.
                return Operator(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<Operator?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(caption)
            writeString(imagePath)
            // Channels are written as a count followed by each operator
            writeInt(channels.size)
            for (channel in channels) {
                channel.writeToParcel(this, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OperatorsChannels> {
        override fun createFromParcel(parcel: Parcel): OperatorsChannels {
            val caption = parcel.readString()
            val imagePath = parcel.readString()
            val size = parcel.readInt()
            // Preallocates the list with the count read just before. Each loop pass consumes one
            // operator's four strings, so the count must equal the number of entries written, or
            // every later read drifts.
            val channels = ArrayList<Operator>(size)
            repeat(size) {
                channels.add(Operator.CREATOR.createFromParcel(parcel))
            }
            return OperatorsChannels(caption, imagePath, channels)
        }

        override fun newArray(size: Int): Array<OperatorsChannels?> {
            return arrayOfNulls(size)
        }
    }
}
