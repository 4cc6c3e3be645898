package fr.m6.m6replay.feature.premium.domain.offer.usecase

import android.content.Context

import com.obnomex.feature.premium.domain.offer.model.Offer

import config.Config

import util.function.Transformer

import javax.inject.Inject

class IsOfferPurchasableUseCase @Inject internal constructor(
    private val context: Context,
    private val config: Config
) : Transformer<Offer, Boolean> {

    /**
     * The billing API version is read from config on every call rather than captured at
     * construction.
     */
    override fun transform(offer: Offer) = offer.isPurchasable(context, config.store.userBillingAPIVersion)
}
