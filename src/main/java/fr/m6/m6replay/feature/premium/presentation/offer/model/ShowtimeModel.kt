/*
 * Describes a showtime entry with two optional images, a required title, up to two actions and
 * optional texts, and carries it through Android parcels and Moshi JSON. writeToParcel and
 * createFromParcel must handle fields in the same order, because a parcel holds no field names.
 */
package fr.m6.m6replay.feature.premium.presentation.offer.model

import android.os.Parcel
import android.os.Parcelable
import com.obnomex.component.layout.model.Image
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ShowtimeModel(
    // Image
    val image: Image?,
    // Logo
    val logo: Image?,
    // Title
    val title: String,
    // Actions
    val action: ShowtimeAction?,
    val secondaryAction: ShowtimeAction?,
    // Description
    val description: String?,
    // Details
    val details: String?,
    // Extra details
    val extraDetails: String?
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(image, flags)
        out.writeParcelable(logo, flags)
        out.writeString(title)
        // Each optional action is preceded by an int flag, 0 for absent and 1 for present, because
        // ShowtimeAction writes only its label and has no null marker of its own.
        if (action == null) out.writeInt(0) else {
            out.writeInt(1)
            action.writeToParcel(out, flags)
        }
        if (secondaryAction == null) out.writeInt(0) else {
            out.writeInt(1)
            secondaryAction.writeToParcel(out, flags)
        }
        out.writeString(description)
        out.writeString(details)
        out.writeString(extraDetails)
    }

    companion object CREATOR : Parcelable.Creator<ShowtimeModel> {
        /**
         * Reads fields in writeToParcel order; the title read throws if a null string sits at that
         * position.
         */
        override fun createFromParcel(parcel: Parcel): ShowtimeModel {
            return ShowtimeModel(
                parcel.readParcelable(ShowtimeModel::class.java.classLoader),
                parcel.readParcelable(ShowtimeModel::class.java.classLoader),
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else ShowtimeAction.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else ShowtimeAction.createFromParcel(parcel),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ShowtimeModel?> = arrayOfNulls(size)
    }
}
