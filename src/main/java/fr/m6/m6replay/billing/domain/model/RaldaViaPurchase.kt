/*
 * Records one store purchase with its token, time, state and flags, and carries it through JSON
 * via Moshi or across Android Parcels. Enums are parcelled by name and Booleans as ints, written
 * and read in one fixed order.
 */
package fr.m6.m6replay.billing.domain.model

import com.obnomex.plugin.store.billing.domain.model.RaldaViaProductType
import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RaldaViaPurchase(
    val type: RaldaViaProductType,
    val sku: String,
    val orderId: String?,
    val purchaseToken: String,
    val purchaseTime: Long,
    val purchaseState: State,
    val isAutoRenewing: Boolean,
    val isAcknowledged: Boolean,
    val receipt: String
) : Parcelable {
    /**
     * Parcelled by name, so renaming a constant breaks the reading of parcels written with the old
     * name.
     */
    enum class State {
        UNSPECIFIED_STATE,
        PURCHASED,
        PENDING,
        DEFERRED
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(type.name)
        out.writeString(sku)
        out.writeString(orderId)
        out.writeString(purchaseToken)
        out.writeLong(purchaseTime)
        out.writeString(purchaseState.name)
        // Booleans are written as 1 or 0, and reading treats any non-zero int as true.
        out.writeInt(if (isAutoRenewing) 1 else 0)
        out.writeInt(if (isAcknowledged) 1 else 0)
        out.writeString(receipt)
    }

    companion object CREATOR : Parcelable.Creator<RaldaViaPurchase> {
        /**
         * Only orderId may come back null; every other string read is asserted with !!.
         */
        override fun createFromParcel(parcel: Parcel) = RaldaViaPurchase(
            RaldaViaProductType.valueOf(parcel.readString()!!),
            parcel.readString()!!,
            parcel.readString(),
            parcel.readString()!!,
            parcel.readLong(),
            State.valueOf(parcel.readString()!!),
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readString()!!
        )

        override fun newArray(size: Int) = arrayOfNulls<RaldaViaPurchase>(size)
    }
}
