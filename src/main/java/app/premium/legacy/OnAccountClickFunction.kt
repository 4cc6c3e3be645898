package app.premium.legacy

import fr.m6.m6replay.feature.premium.presentation.legacy.offers.LegacyPremiumOffersViewModel

/**
 * Arity-0 reference to onAccountPrivacyClicked. The receiver is cast to LegacyPremiumOffersViewModel on
 * every invoke.
 */
class OnAccountClickFunction(private val receiver: Any?) :
    () -> Unit {
    override fun invoke() {
        return (this.receiver as LegacyPremiumOffersViewModel).onAccountPrivacyClicked()
    }
}
