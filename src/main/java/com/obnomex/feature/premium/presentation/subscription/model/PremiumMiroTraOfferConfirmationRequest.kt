package com.obnomex.feature.premium.presentation.subscription.model

import android.os.Parcelable

import com.obnomex.feature.form.domain.model.FormItem

import kotlinx.parcelize.Parcelize

/**
 * Request to confirm a free coupon offer.
 */
@Parcelize
data class PremiumMiroTraOfferConfirmationRequest(
    val offerCode: String,
    val miroTraCode: String,
    val fields: List<FormItem>,
) : Parcelable
