package app.premium.legacy

import offer.AbstractPremiumOffersViewModel

/**
 * Bound function reference of arity 3. The receiver is cast to AbstractPremiumOffersViewModel (which
 * declares onSubscribeClicked, for the legacy offers view model too) on each invoke, so any other
 * receiver throws ClassCastException there.
 */
class OnSubscribeClickFunction(private val receiver: Any?) :
    (String, String, String) -> Unit {
    override fun invoke(p0: String, p1: String, p2: String) {
        return (this.receiver as AbstractPremiumOffersViewModel).onSubscribeClicked(p0, p1, p2)
    }
}
