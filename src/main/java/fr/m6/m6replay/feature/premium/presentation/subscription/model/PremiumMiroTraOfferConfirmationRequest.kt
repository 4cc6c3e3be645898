/*
 * Bundles an offerCode, a miroTraCode and a list of FormItem values into a hand-written
 * Parcelable. The nested creator reads back exactly the layout that writeToParcel produces, in the
 * same order, so the two methods must change together. CREATOR publishes that creator as the
 * static field Parcel uses.
 */
package fr.m6.m6replay.feature.premium.presentation.subscription.model

import android.os.Parcel
import android.os.Parcelable
import fr.m6.m6replay.feature.fields.domain.model.FormItem

data class PremiumMiroTraOfferConfirmationRequest(
    val offerCode: String,
    val miroTraCode: String,
    val fields: List<FormItem>,
) : Parcelable {
    /**
     * Returning 0 declares that the contents hold no file descriptors.
     */
    override fun describeContents(): Int = 0

    /**
     * The layout is offerCode, miroTraCode, the item count, then each item. writeParcelable
     * records each item's class name, so the concrete FormItem subtype is restored on read.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(offerCode)
        dest.writeString(miroTraCode)
        // The count written first tells the reader how many items to read. For example, two fields
        // are written as 2 followed by two parcelables.
        dest.writeInt(fields.size)
        fields.forEach { field ->
            dest.writeParcelable(field, flags)
        }
    }

    class PremiumMiroTraOfferConfirmationRequestCreator :
        Parcelable.Creator<PremiumMiroTraOfferConfirmationRequest> {
        override fun createFromParcel(source: Parcel): PremiumMiroTraOfferConfirmationRequest {
            val offerCode = source.readString()!!
            val miroTraCode = source.readString()!!
            val size = source.readInt()
            val fields = mutableListOf<FormItem>()
            // A size of 0 skips the loop and yields an empty list.
            for (i in 0 until size) {
                // Each item is resolved through its recorded class name. The !! throws if a null
                // item was stored, which a List<FormItem> with non-null elements never writes.
                fields.add(
                    source.readParcelable(PremiumMiroTraOfferConfirmationRequest::class.java.classLoader)!!
                )
            }

            return PremiumMiroTraOfferConfirmationRequest(offerCode, miroTraCode, fields)
        }

        override fun newArray(size: Int): Array<PremiumMiroTraOfferConfirmationRequest?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PremiumMiroTraOfferConfirmationRequest> =
            PremiumMiroTraOfferConfirmationRequestCreator()
    }
}
