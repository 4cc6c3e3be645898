/*
 * Holds the optional, server-provided texts for the app rating dialogs: titles, messages and
 * button labels for the experience, feedback input, feedback request, feedback sent and store
 * request steps. Moshi reads it from JSON by property name, and every field defaults to null. It
 * also implements Parcelable by hand, so it can be passed through an Intent or a Bundle. Writing
 * and reading are strictly positional: the 19 strings go into the Parcel in constructor order and
 * come back in that same order.
 */
package fr.m6.m6replay.feature.rating.domain.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AppRatingCustomStrings(
    @Json(name = "experienceMessage")
    val experienceMessage: String? = null,
    @Json(name = "experienceNegativeText")
    val experienceNegativeText: String? = null,
    @Json(name = "experienceNeutralText")
    val experienceNeutralText: String? = null,
    @Json(name = "experiencePositiveText")
    val experiencePositiveText: String? = null,
    @Json(name = "experienceTitle")
    val experienceTitle: String? = null,
    @Json(name = "feedbackInputMessage")
    val feedbackInputMessage: String? = null,
    @Json(name = "feedbackInputPositiveText")
    val feedbackInputPositiveText: String? = null,
    @Json(name = "feedbackInputNegativeText")
    val feedbackInputNegativeText: String? = null,
    @Json(name = "feedbackInputTitle")
    val feedbackInputTitle: String? = null,
    @Json(name = "feedbackRequestMessage")
    val feedbackRequestMessage: String? = null,
    @Json(name = "feedbackRequestNegativeText")
    val feedbackRequestNegativeText: String? = null,
    @Json(name = "feedbackRequestPositiveText")
    val feedbackRequestPositiveText: String? = null,
    @Json(name = "feedbackRequestTitle")
    val feedbackRequestTitle: String? = null,
    @Json(name = "feedbackSentPositiveText")
    val feedbackSentPositiveText: String? = null,
    @Json(name = "feedbackSentTitle")
    val feedbackSentTitle: String? = null,
    @Json(name = "feedbackSentMessage")
    val feedbackSentMessage: String? = null,
    @Json(name = "storeRequestNegativeText")
    val storeRequestNegativeText: String? = null,
    @Json(name = "storeRequestPositiveText")
    val storeRequestPositiveText: String? = null,
    @Json(name = "storeRequestTitle")
    val storeRequestTitle: String? = null
) : Parcelable {
    // Returns 0 because the object holds only strings and no file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    // The write order here must match the argument order in createFromParcel exactly, because a
    // Parcel stores no field names. Adding, removing or swapping a field means changing both
    // places in the same way; otherwise values end up in the wrong properties. A null field is
    // written as a null string, so it reads back as null.
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeString(experienceMessage)
            writeString(experienceNegativeText)
            writeString(experienceNeutralText)
            writeString(experiencePositiveText)
            writeString(experienceTitle)
            writeString(feedbackInputMessage)
            writeString(feedbackInputPositiveText)
            writeString(feedbackInputNegativeText)
            writeString(feedbackInputTitle)
            writeString(feedbackRequestMessage)
            writeString(feedbackRequestNegativeText)
            writeString(feedbackRequestPositiveText)
            writeString(feedbackRequestTitle)
            writeString(feedbackSentPositiveText)
            writeString(feedbackSentTitle)
            writeString(feedbackSentMessage)
            writeString(storeRequestNegativeText)
            writeString(storeRequestPositiveText)
            writeString(storeRequestTitle)
        }
    }

    companion object CREATOR : Parcelable.Creator<AppRatingCustomStrings> {
        /**
         * Each readString call consumes the next string that writeToParcel wrote, in order. The
         * arguments are positional, so the first read becomes experienceMessage and the nineteenth
         * becomes storeRequestTitle.
         */
        override fun createFromParcel(parcel: Parcel): AppRatingCustomStrings {
            return AppRatingCustomStrings(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        /**
         * Required by Parcelable.Creator so Android can rebuild arrays of this type; the slots
         * start as null.
         */
        override fun newArray(size: Int): Array<AppRatingCustomStrings?> {
            return arrayOfNulls(size)
        }
    }
}
