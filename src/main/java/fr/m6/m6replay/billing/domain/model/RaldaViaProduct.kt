/*
 * Describes one store product with its price and optional subscription and trial periods, and
 * moves it through JSON via Moshi or between Android components as a Parcelable. writeToParcel and
 * createFromParcel share one fixed field order.
 */
package fr.m6.m6replay.billing.domain.model

import com.obnomex.plugin.store.billing.domain.model.RaldaViaProductType
import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RaldaViaProduct(
    val type: RaldaViaProductType,
    val sku: String,
    val title: String,
    val priceAmountMicros: Long,
    val priceCurrencyCode: String,
    val price: String,
    val subscriptionPeriod: String?,
    val freeTrialPeriod: String?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Enums travel as their name, and valueOf on read throws if that name is no longer a
        // constant.
        out.writeString(type.name)
        out.writeString(sku)
        out.writeString(title)
        out.writeLong(priceAmountMicros)
        out.writeString(priceCurrencyCode)
        out.writeString(price)
        out.writeString(subscriptionPeriod)
        out.writeString(freeTrialPeriod)
    }

    companion object CREATOR : Parcelable.Creator<RaldaViaProduct> {
        /**
         * Reads must mirror the write order, and !! throws if a required string comes back null.
         */
        override fun createFromParcel(parcel: Parcel) = RaldaViaProduct(
            RaldaViaProductType.valueOf(parcel.readString()!!),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readLong(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString(),
            parcel.readString()
        )

        override fun newArray(size: Int) = arrayOfNulls<RaldaViaProduct>(size)
    }
}
