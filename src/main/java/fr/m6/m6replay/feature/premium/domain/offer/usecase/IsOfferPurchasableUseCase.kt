package fr.m6.m6replay.feature.premium.domain.offer.usecase

import android.content.Context

import com.obnomex.feature.premium.domain.offer.model.Offer

import config.Config
import fr.m6.m6replay.feature.premium.data.model.couponCodeStore
import fr.m6.m6replay.feature.premium.data.model.inAppCodeStore
import fr.m6.m6replay.util.ApplicationUtils

import util.function.Transformer

import javax.inject.Inject

class IsOfferPurchasableUseCase @Inject internal constructor(
    private val context: Context,
    private val config: Config
) : Transformer<Offer, Boolean> {

    /**
     * The stores are read from config on every call rather than captured at construction. An
     * offer outside its publication period is never purchasable; otherwise it is when the in-app
     * store has a product id for it, or the coupon store serves it, for this version of the app.
     */
    override fun apply(offer: Offer): Boolean {
        val now = System.currentTimeMillis()
        if (offer.publicationDateStart > now || (offer.publicationDateEnd ?: Long.MAX_VALUE) < now) {
            return false
        }
        val versionCode = ApplicationUtils.getCurrentVersionCode(context)
        val psps = offer.variants.flatMap { it.psps }
        val inApp = psps.firstOrNull { it.code == config.inAppCodeStore }
        val coupon = psps.firstOrNull { it.code == config.couponCodeStore }
        return (inApp != null && !inApp.productId.isNullOrEmpty() && inApp.appMinVersion <= versionCode) ||
            (coupon != null && coupon.appMinVersion <= versionCode)
    }
}
