package app.premium.legacy

import fr.m6.m6replay.feature.premium.presentation.legacy.offers.LegacyPremiumOffersViewModel
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound function reference of arity 3. The receiver is cast to LegacyPremiumOffersViewModel on
 * each invoke, so any other receiver throws ClassCastException there.
 */
class OnSubscribeClickFunction(viewModel: Any?) :
    FunctionReferenceImpl(3, viewModel, LegacyPremiumOffersViewModel::class.java, "onSubscribeClick",
        "onSubscribeClick(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;)V", 0),
    (String, String, String) -> Unit {
    override fun invoke(p0: String, p1: String, p2: String) {
        return (this.receiver as LegacyPremiumOffersViewModel).onSubscribeClick(p0, p1, p2)
    }
}
