/*
 * Partner variant of PremiumSubscribeRequest, which supplies the offer, psp code and value fields.
 * Being Parcelable lets it travel in a Bundle.
 */
package com.obnomex.feature.premium.presentation.subscription.model

import android.os.Parcelable

import com.obnomex.feature.form.domain.model.item.field.ValueField
import com.obnomex.feature.premium.domain.offer.model.SubscribableOffer

import kotlinx.parcelize.Parcelize

import fr.m6.m6replay.feature.premium.presentation.subscription.model.PremiumSubscribeRequest

/**
 * Kotlin code that names this class must write it in backticks, because the name contains a dollar
 * sign.
 */
@Parcelize
internal data class `PremiumSubscribeRequest$Partner`(
    override val offer: SubscribableOffer,
    override val pspCode: String,
    override val fields: List<ValueField<*>>
) : PremiumSubscribeRequest(), Parcelable
