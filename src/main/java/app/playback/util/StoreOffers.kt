/*
 * Makes two passes over the offers. The first gives each store-billed offer whose product the
 * store returned its store price, plus a Purchased or NotPurchased state. The second looks, for
 * each offer still NotPurchased, for an owned purchase of another product and records it as
 * upgradableFrom. Offers billed another way, or whose product is absent, pass through unchanged.
 */
package app.playback.util

import app.config.sources.ConfigAvailability
import fr.m6.m6replay.billing.domain.model.RaldaViaProduct
import fr.m6.m6replay.billing.domain.model.RaldaViaPurchase
import fr.m6.m6replay.feature.premium.domain.offer.model.Price
import fr.m6.m6replay.feature.premium.domain.offer.model.SubscribableOffer
import fr.m6.m6replay.feature.premium.domain.offer.model.SubscriptionMethod
import java.math.BigDecimal

/**
 * Merges the store's products and purchases into the store-billing offers: their store price and
 * purchase state, then, for an offer not purchased, the purchase of another product it can upgrade.
 */
fun toStoreOffers(
    offers: List<SubscribableOffer>,
    onBoardingConfig: ConfigAvailability,
    inventory: Pair<List<RaldaViaProduct>, List<RaldaViaPurchase>>
): List<SubscribableOffer> =
    offers.map { offer ->
        val subscriptionMethod = offer.subscriptionMethod
        when (subscriptionMethod) {
            is SubscriptionMethod.RaldaVia -> {
                // Product and purchase are matched by sku against the offer's productId; if a sku
                // appears twice, the first match is used.
                val product = inventory.first.firstOrNull { product -> product.sku == subscriptionMethod.productId }
                val purchase = inventory.second.firstOrNull { purchase -> purchase.sku == subscriptionMethod.productId }
                if (product != null) {
                    // Micros are millionths, so 4990000 becomes 4.99. Dividing by 10^6 always
                    // terminates, so divide needs no rounding mode.
                    val price = Price(
                        price = BigDecimal(product.priceAmountMicros).divide(BigDecimal(1_000_000L)),
                        currency = product.priceCurrencyCode,
                        period = product.subscriptionPeriod
                    )
                    // A purchase makes the state Purchased, whose third value is true when it does
                    // not auto-renew. With no purchase, the state is NotPurchased, with no upgrade
                    // and false.
                    val state = purchase?.let {
                        SubscriptionMethod.RaldaVia.State.Purchased(product, it, !it.isAutoRenewing)
                    } ?: SubscriptionMethod.RaldaVia.State.NotPurchased(product, null, false)
                    offer.copy(subscriptionMethod = subscriptionMethod.copy(price = price, state = state))
                } else {
                    offer
                }
            }
            else -> offer
        }
    }.map { offer ->
        val subscriptionMethod = offer.subscriptionMethod
        // Only offers whose state is NotPurchased reach the upgrade search; Purchased ones and
        // other billing methods are returned as they are.
        if (subscriptionMethod !is SubscriptionMethod.RaldaVia) {
            offer
        } else if (subscriptionMethod.state !is SubscriptionMethod.RaldaVia.State.NotPurchased) {
            offer
        } else {
            val product = subscriptionMethod.state.product

            // Upgrade candidates are sought only once the onboarding config is loaded. Otherwise
            // upgradableFrom stays null.
            val upgradableFrom =
                if (onBoardingConfig.isLoaded) {
                    // Each owned purchase of a different sku is a candidate only if the store also
                    // returned its product. The first such candidate in purchase order is kept.
                    inventory.second.filter { it.sku != product.sku }
                        .mapNotNull { purchase ->
                            val candidate = inventory.first.firstOrNull { it.sku == purchase.sku }
                                ?: return@mapNotNull null
                            // Code, variant, PSP code and title come from the offer list passed
                            // in. With no matching offer, these stay null, except the title, which
                            // falls back to the store product's title. pspCode is set only when
                            // that offer's method is also PspDetails.
                            val offerInConfig = offers.firstOrNull {
                                (it.subscriptionMethod as? SubscriptionMethod.RaldaVia)?.productId == purchase.sku
                            }

                            Triple(
                                SubscriptionMethod.RaldaVia.UpgradableFrom.OfferInfo(
                                    code = offerInConfig?.code,
                                    variantId = offerInConfig?.variantId,
                                    pspCode = (
                                        offerInConfig?.subscriptionMethod as? SubscriptionMethod.PspDetails
                                            )?.pspCode,
                                    sku = candidate.sku,
                                    title = offerInConfig?.title ?: candidate.title
                                ),
                                candidate,
                                purchase
                            )
                        }
                        .firstOrNull()
                        ?.let {
                            SubscriptionMethod.RaldaVia.UpgradableFrom(
                                offer = it.first,
                                product = it.second,
                                purchase = it.third
                            )
                        }
                } else {
                    null
                }
            // freeTrialConsumed carries over from the current state; only upgradableFrom changes.
            val state = SubscriptionMethod.RaldaVia.State.NotPurchased(
                product,
                upgradableFrom,
                freeTrialConsumed = subscriptionMethod.state.freeTrialConsumed
            )
            offer.copy(
                subscriptionMethod = subscriptionMethod.copy(state = state)
            )
        }
    }
