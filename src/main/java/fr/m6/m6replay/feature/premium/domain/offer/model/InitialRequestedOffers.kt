/*
 * A sealed type with four Parcelable variants: the singleton All, two wrappers of string lists,
 * and a wrapper of one media id. Each variant parcels only its own payload through its own
 * CREATOR, and nothing written marks which variant it was, so a Parcel must be read with the
 * CREATOR of the variant that wrote it.
 */
package fr.m6.m6replay.feature.premium.domain.offer.model

import android.os.Parcel
import android.os.Parcelable

sealed class InitialRequestedOffers : Parcelable {

  object All : InitialRequestedOffers() {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
      // All carries no state but still writes one int, which createFromParcel reads and discards
      // so that reading consumes exactly what was written.
      out.writeInt(1)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<All?> = object : Parcelable.Creator<All?> {

      override fun createFromParcel(inParcel: Parcel): All? {
        inParcel.readInt()
        // Returns the existing singleton rather than a new instance, so identity checks against
        // All still hold after unparcelling.
        return All
      }

      override fun newArray(size: Int) = arrayOfNulls<All>(size)
    }
  }

  data class WithProductCodes(val codes: List<String>) : InitialRequestedOffers() {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
      // writeStringList pairs with createStringArrayList on read, so codes comes back as an
      // ArrayList with the same elements in the same order; the !! fails only if the parcel held a
      // null list.
      out.writeStringList(codes)
    }

    companion object {
      @JvmField
      val CREATOR: Parcelable.Creator<WithProductCodes?> = object : Parcelable.Creator<WithProductCodes?> {

        override fun createFromParcel(inParcel: Parcel) = WithProductCodes(
            codes = inParcel.createStringArrayList()!!
        )

        override fun newArray(size: Int) = arrayOfNulls<WithProductCodes>(size)
      }
    }
  }

  data class WithCodes(val codes: List<String>) : InitialRequestedOffers() {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
      out.writeStringList(codes)
    }

    companion object {
      @JvmField
      val CREATOR: Parcelable.Creator<WithCodes?> = object : Parcelable.Creator<WithCodes?> {

        override fun createFromParcel(inParcel: Parcel) = WithCodes(
            codes = inParcel.createStringArrayList()!!
        )

        override fun newArray(size: Int) = arrayOfNulls<WithCodes>(size)
      }
    }
  }

  data class ForMedia(val mediaId: String) : InitialRequestedOffers() {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
      out.writeString(mediaId)
    }

    companion object {
      @JvmField
      val CREATOR: Parcelable.Creator<ForMedia?> = object : Parcelable.Creator<ForMedia?> {

        override fun createFromParcel(inParcel: Parcel) = ForMedia(
            mediaId = inParcel.readString()!!
        )

        override fun newArray(size: Int) = arrayOfNulls<ForMedia>(size)
      }
    }
  }
}
