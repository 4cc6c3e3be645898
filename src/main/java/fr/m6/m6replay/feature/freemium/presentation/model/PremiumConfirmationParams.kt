/*
 * Bundles an offer, an optional receipt, program and media, and two flags into a Parcelable so
 * they can pass between Android components. A parcel carries no field names, so writeToParcel and
 * createFromParcel must handle the fields in the same order.
 */
package fr.m6.m6replay.feature.freemium.presentation.model

import android.os.Parcel
import android.os.Parcelable
import com.obnomex.feature.premium.domain.offer.model.Offer
import fr.m6.m6replay.model.replay.Media
import fr.m6.m6replay.model.replay.Program

data class PremiumConfirmationParams(
    val offer: Offer,
    val receiptModel: PremiumReceiptModel?,
    val program: Program?,
    val media: Media?,
    val standaloneMode: Boolean,
    val isOrphan: Boolean
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<PremiumConfirmationParams> {

        override fun createFromParcel(parcel: Parcel): PremiumConfirmationParams {
            // Fields are read back in write order. The offer is asserted non-null, so a parcel
            // holding a null offer throws here.
            return PremiumConfirmationParams(
                parcel.readParcelable<Offer>(PremiumConfirmationParams::class.java.classLoader)!!,
                parcel.readParcelable(PremiumConfirmationParams::class.java.classLoader),
                parcel.readParcelable(PremiumConfirmationParams::class.java.classLoader),
                parcel.readParcelable(PremiumConfirmationParams::class.java.classLoader),
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<PremiumConfirmationParams?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(offer, flags)
        parcel.writeParcelable(receiptModel, flags)
        parcel.writeParcelable(program, flags)
        parcel.writeParcelable(media, flags)
        // Booleans are written as ints, 1 for true and 0 for false. On reading, any nonzero value
        // becomes true.
        parcel.writeInt(if (standaloneMode) 1 else 0)
        parcel.writeInt(if (isOrphan) 1 else 0)
    }

    override fun describeContents() = 0
}
