/*
 * Price holds an amount, a currency and an optional period, with a Moshi adapter from @JsonClass
 * and a Parcel form written and read in the same order.
 */
package fr.m6.m6replay.feature.premium.domain.offer.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass
import java.math.BigDecimal

@JsonClass(generateAdapter = true)
data class Price(
    val price: BigDecimal,
    val currency: String,
    val period: String?
) : Parcelable {

  override fun describeContents() = 0

  override fun writeToParcel(out: Parcel, flags: Int) {
    // BigDecimal goes through Serializable, which keeps its exact value and scale instead of
    // turning it into a double.
    out.writeSerializable(price)
    out.writeString(currency)
    // period may be null; readString hands that null back unchanged on read.
    out.writeString(period)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<Price> = object : Parcelable.Creator<Price> {
      override fun createFromParcel(inParcel: Parcel) = Price(
          price = inParcel.readSerializable() as BigDecimal,
          currency = inParcel.readString()!!,
          period = inParcel.readString()
      )

      override fun newArray(size: Int) = arrayOfNulls<Price>(size)
    }
  }
}
