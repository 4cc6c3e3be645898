/*
 * Carries the inputs of the premium confirmation page (offer, receipt, subscription origin, orphan
 * flag and form fields) between Android components as a Parcelable.
 */
package com.obnomex.feature.premium.presentation.subscription.confirmation

import android.os.Parcel
import android.os.Parcelable

import com.obnomex.feature.form.domain.model.item.field.ValueField
import com.obnomex.feature.premium.domain.offer.model.SubscribableOffer
import com.obnomex.feature.premium.domain.subscription.model.PremiumSubscriptionOrigin

import hu.PremiumConfirmationParamsCreator

data class PremiumConfirmationParams(
    val offer: SubscribableOffer,
    val receiptModel: PremiumReceiptModel,
    val origin: PremiumSubscriptionOrigin,
    val isOrphan: Boolean,
    val fields: List<ValueField<*>>
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PremiumConfirmationParams> = PremiumConfirmationParamsCreator()
    }

    /**
     * PremiumConfirmationParamsCreator must read the values back in exactly this order; the origin
     * enum is stored by its name and isOrphan as 1 or 0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(offer, flags)
        dest.writeParcelable(receiptModel, flags)
        dest.writeString(origin.name)
        dest.writeInt(if (isOrphan) 1 else 0)
        // The list is written as its size followed by each element.
        dest.writeInt(fields.size)
        for (field in fields) {
            dest.writeParcelable(field, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }
}
