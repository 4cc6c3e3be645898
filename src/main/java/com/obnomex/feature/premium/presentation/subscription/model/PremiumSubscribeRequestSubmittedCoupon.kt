/*
 * SubmittedCoupon variant of PremiumSubscribeRequest, with the same three properties as the
 * Partner variant.
 */
package com.obnomex.feature.premium.presentation.subscription.model

import android.os.Parcelable

import com.obnomex.feature.form.domain.model.item.field.ValueField
import com.obnomex.feature.premium.domain.offer.model.SubscribableOffer

import kotlinx.parcelize.Parcelize

import fr.m6.m6replay.feature.premium.presentation.subscription.model.PremiumSubscribeRequest

/**
 * Data-class equality also compares the class itself, so a SubmittedCoupon never equals a Partner
 * that holds the same values.
 */
@Parcelize
internal data class `PremiumSubscribeRequest$SubmittedCoupon`(
    override val offer: SubscribableOffer,
    override val pspCode: String,
    override val fields: List<ValueField<*>>
) : PremiumSubscribeRequest(), Parcelable
