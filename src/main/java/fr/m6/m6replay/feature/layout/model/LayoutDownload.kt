/*
 * Describes one download entry: an optional analytics bag, download and owner ids, and program and
 * video content. It is read from JSON keys of the same names and written to a Parcel by hand, with
 * the nested contents inlined.
 */
package fr.m6.m6replay.feature.layout.model

import android.os.Parcel
import android.os.Parcelable
import com.obnomex.component.layout.model.Bag
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.parcelableCreator

@JsonClass(generateAdapter = true)
data class LayoutDownload(
        @param:Json(name = "analytics") val analytics: Bag?,
        @param:Json(name = "downloadId") val downloadId: String,
        @param:Json(name = "ownerId") val ownerId: String,
        @param:Json(name = "programContent") val programContent: ProgramContent,
        @param:Json(name = "videoContent") val videoContent: VideoContent) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * The two content objects are written by their own writeToParcel with no class marker, so
     * reading must call their creators directly, in this same order. analytics goes through
     * writeParcelable, which accepts null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(analytics, flags)
        parcel.writeString(downloadId)
        parcel.writeString(ownerId)
        programContent.writeToParcel(parcel, flags)
        videoContent.writeToParcel(parcel, flags)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<LayoutDownload> = object : Parcelable.Creator<LayoutDownload> {

            // The ids are written as non-null strings, so the !! fails only if the parcel was not
            // produced by writeToParcel in this field order.
            override fun createFromParcel(parcel: Parcel) = LayoutDownload(
                    parcel.readParcelable(LayoutDownload::class.java.classLoader),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcelableCreator<ProgramContent>().createFromParcel(parcel),
                    parcelableCreator<VideoContent>().createFromParcel(parcel))

            override fun newArray(size: Int) = arrayOfNulls<LayoutDownload>(size)
        }
    }
}
