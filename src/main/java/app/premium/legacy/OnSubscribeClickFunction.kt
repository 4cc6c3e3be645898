package app.premium.legacy

import fr.m6.m6replay.feature.premium.presentation.legacy.offers.LegacyPremiumOffersViewModel

/**
 * Bound function reference of arity 3. The receiver is cast to LegacyPremiumOffersViewModel on
 * each invoke, so any other receiver throws ClassCastException there.
 */
class OnSubscribeClickFunction(private val receiver: Any?) :
    (String, String, String) -> Unit {
    override fun invoke(p0: String, p1: String, p2: String) {
        return (this.receiver as LegacyPremiumOffersViewModel).onSubscribeClicked(p0, p1, p2)
    }
}
