/*
 * Pairs each incoming operator list with the offer list fixed at construction, operators first.
 */
package app.premium.offer

import fr.m6.m6replay.feature.premium.domain.offer.model.SubscribableOffer
import fr.m6.m6replay.feature.sso.data.model.Operator

class OffersPairing(private val subscribableOffers: List<SubscribableOffer>) : Function1<List<Operator>, Pair<List<Operator>, List<SubscribableOffer>>> {
  override fun invoke(value: List<Operator>): Pair<List<Operator>, List<SubscribableOffer>> {
    return value to subscribableOffers
  }
}
