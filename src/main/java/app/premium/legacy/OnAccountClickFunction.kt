package app.premium.legacy

import fr.m6.m6replay.feature.premium.presentation.legacy.offers.LegacyPremiumOffersViewModel
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Arity-0 reference to onAccountClick. The receiver is cast to LegacyPremiumOffersViewModel on
 * every invoke.
 */
class OnAccountClickFunction(viewModel: Any?) :
    FunctionReferenceImpl(0, viewModel, LegacyPremiumOffersViewModel::class.java, "onAccountClick",
        "onAccountClick()V", 0),
    () -> Unit {
    override fun invoke() {
        return (this.receiver as LegacyPremiumOffersViewModel).onAccountClick()
    }
}
