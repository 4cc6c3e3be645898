package app.premium.legacy

import offer.AbstractPremiumOffersViewModel

/**
 * Arity-0 reference to onAccountPrivacyClicked. The receiver is cast to AbstractPremiumOffersViewModel (which
 * declares it, for the legacy offers view model too) on every invoke.
 */
class OnAccountClickFunction(private val receiver: Any?) :
    () -> Unit {
    override fun invoke() {
        return (this.receiver as AbstractPremiumOffersViewModel).onAccountPrivacyClicked()
    }
}
