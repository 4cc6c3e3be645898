/*
 * Feature wraps one non-null title, gets a Moshi adapter through @JsonClass, and crosses a Parcel
 * as that single string.
 */
package fr.m6.m6replay.feature.premium.domain.offer.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Feature(
    val title: String
) : Parcelable {

  override fun describeContents() = 0

  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeString(title)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<Feature> = object : Parcelable.Creator<Feature> {
      // Reads back exactly what writeToParcel wrote; the !! holds because title is never written
      // as null.
      override fun createFromParcel(inParcel: Parcel) = Feature(
          title = inParcel.readString()!!
      )

      override fun newArray(size: Int) = arrayOfNulls<Feature>(size)
    }
  }
}
