/*
 * Matches SSO operators to a list of offers by each offer's subscription product id. The kept
 * operators are paired with the same offers through OffersPairing inside a Single.
 */
package app.premium.offer

import io.reactivex.Single
import app.playback.util.getSubscriptionProductId
import fr.m6.m6replay.feature.premium.domain.offer.model.SubscribableOffer
import fr.m6.m6replay.feature.sso.data.model.Operator

class SsoOperatorFilter(private val owner: PremiumOffersViewModel) : Function1<List<SubscribableOffer>, Single<Pair<List<Operator>, List<SubscribableOffer>>>> {
  override fun invoke(offers: List<SubscribableOffer>): Single<Pair<List<Operator>, List<SubscribableOffer>>> {
    // For offers whose product ids are a and b, an operator with code a is kept and one with code
    // c is dropped. Because codes is a list, each lookup scans it.
    val codes = offers.map { it.subscriptionMethod.getSubscriptionProductId() }
    // Keep only the operators matching one of the offers
    val operators = owner.ssoOperators.ssoOperatorRepository.getOperators().filter { codes.contains(it.code) }
    val pairing = OffersPairing(offers)
    // getOperators runs when invoke is called, not when the returned Single is subscribed.
    return Single.just(operators).u { pairing.invoke(it) }
  }
}
