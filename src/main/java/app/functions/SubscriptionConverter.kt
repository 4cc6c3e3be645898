/*
 * Turns a freemium SubscriptionState, plus pack configs keyed by pack id, into the server's
 * subscription model. When a pack is subscribed, it rebuilds the offer from that pack, its config
 * and a variant whose only store carries the subscription entry's key. Otherwise it uses the offer
 * given to the constructor. Both conversions go through use cases held by the server, pack first
 * and subscription last.
 */
package app.functions

import subscription.SubscriptionState
import fr.m6.m6replay.feature.premium.data.freemium.api.FreemiumSubscriptionServerImpl
import fr.m6.m6replay.feature.premium.data.freemium.mapper.ConvertFreemiumPackUseCase
import fr.m6.m6replay.feature.premium.data.freemium.mapper.ConvertFreemiumSubscriptionUseCase
import fr.m6.m6replay.feature.premium.data.freemium.model.PackConfig
import com.obnomex.feature.premium.domain.offer.model.Offer
import fr.m6.m6replay.feature.premium.data.subscription.api.SubscriptionApiErrorException
import com.obnomex.feature.premium.domain.subscription.model.SubscriptionApiError

class SubscriptionConverter(
  private val psp: Offer.Variant.Psp,
  private val variant: Offer.Variant,
  private val server: FreemiumSubscriptionServerImpl,
  private val offer: Offer
) :
  Function2<SubscriptionState, Map<String?, PackConfig>, Any?> {

  override fun invoke(p1: SubscriptionState, p2: Map<String?, PackConfig>): Any? {
    // Only the first entry of the subscription map is used
    val resultItem = p1.subscriptions.toList().firstOrNull() ?: throw SubscriptionApiErrorException(SubscriptionApiError(0, null))
    // This is the key of the chosen map entry. A key of 5000 becomes the second argument of the
    // single Psp built below.
    val expirationTimestamp = resultItem.first
    val subscription = resultItem.second
    val pack = p1.subscribedPack
    val updatedOffer =
        if (pack != null) {
            // If a pack is subscribed but its id has no entry in p2, the call fails with code 0
            // instead of falling back to the constructor offer.
            val packConfig =
                p2[pack.packId]
                    ?: throw SubscriptionApiErrorException(
                        SubscriptionApiError(0, "no pack config found for offer")
                    )
            // Replaces every store of the variant with one Psp built from the constructor psp's
            // code and label, the entry key and 0L. The price is copied unchanged.
            val stores = listOf(Offer.Variant.Psp(psp.code, expirationTimestamp, 0L, psp.label))
            val updatedVariant =
                variant.copy(
                    price = variant.price,
                    psps = stores
                )
            server.convertFreemiumPackUseCase.convert(ConvertFreemiumPackUseCase.PackInput(pack, packConfig, updatedVariant))
        } else {
            // With no subscribed pack, p2 is never read.
            offer
        }
    return server
        .convertFreemiumSubscriptionUseCase
        .convert(ConvertFreemiumSubscriptionUseCase.SubscriptionInput.OfferInput(subscription, updatedOffer))
  }
}
