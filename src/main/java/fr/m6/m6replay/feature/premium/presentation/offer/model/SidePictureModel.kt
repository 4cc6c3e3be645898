/*
 * Describes a side picture block with two optional images and three optional texts, parceled for
 * Android and mapped to JSON by Moshi.
 */
package fr.m6.m6replay.feature.premium.presentation.offer.model

import android.os.Parcel
import android.os.Parcelable
import com.obnomex.component.layout.model.Image
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SidePictureModel(
    // Image
    val image: Image?,
    // Logo
    val logo: Image?,
    // Title
    val title: String?,
    // Extra Title
    val extraTitle: String?,
    // Description
    val description: String?
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Writes the images, then the strings, in declaration order; createFromParcel must read them
     * back in exactly this order, because a parcel holds no field names.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(image, flags)
        out.writeParcelable(logo, flags)
        out.writeString(title)
        out.writeString(extraTitle)
        out.writeString(description)
    }

    companion object CREATOR : Parcelable.Creator<SidePictureModel> {
        /**
         * Every field is nullable, so unlike ShowtimeModel no string read needs a non-null
         * assertion.
         */
        override fun createFromParcel(parcel: Parcel): SidePictureModel {
            return SidePictureModel(
                parcel.readParcelable(SidePictureModel::class.java.classLoader),
                parcel.readParcelable(SidePictureModel::class.java.classLoader),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<SidePictureModel?> = arrayOfNulls(size)
    }
}
