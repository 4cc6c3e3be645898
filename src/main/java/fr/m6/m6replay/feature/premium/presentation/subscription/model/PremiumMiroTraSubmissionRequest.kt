/*
 * Wraps a list of FormItem values as a Parcelable. The list is written as a count followed by each
 * item along with its class name. The creator published as CREATOR rebuilds the items in that same
 * order.
 */
package fr.m6.m6replay.feature.premium.presentation.subscription.model

import android.os.Parcel
import android.os.Parcelable
import fr.m6.m6replay.feature.fields.domain.model.FormItem

data class PremiumMiroTraSubmissionRequest(
    val formItems: List<FormItem>,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // For three items the parcel holds the int 3 and then three parcelables, and the reader
        // relies on that count to know when to stop.
        dest.writeInt(formItems.size)
        formItems.forEach { formItem ->
            dest.writeParcelable(formItem, flags)
        }
    }

    class PremiumMiroTraSubmissionRequestCreator :
        Parcelable.Creator<PremiumMiroTraSubmissionRequest> {
        override fun createFromParcel(source: Parcel): PremiumMiroTraSubmissionRequest {
            val size = source.readInt()
            val formItems = mutableListOf<FormItem>()
            // A size of 0 produces an empty list. Each read uses this class's loader to find the
            // concrete FormItem subtype.
            for (i in 0 until size) {
                formItems.add(
                    source.readParcelable<FormItem>(PremiumMiroTraSubmissionRequest::class.java.classLoader)!!
                )
            }
            return PremiumMiroTraSubmissionRequest(formItems)
        }

        override fun newArray(size: Int): Array<PremiumMiroTraSubmissionRequest?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PremiumMiroTraSubmissionRequest> =
            PremiumMiroTraSubmissionRequestCreator()
    }
}
