/*
 * Handles a three-string click on a legacy premium offers view model. When the state is ItemsState
 * and findOffer matches the strings to one of its items, it stores that offer and the state's
 * arguments as pending. It then posts a ShowDialogRequest carrying a PremiumLoginRequest with all
 * flags false and no offer ids. Otherwise it does nothing.
 */
package app.premium.legacy

import premium.PremiumLoginRequest
import offer.AbstractPremiumOffersViewModel as PremiumOffersViewModel
import fr.m6.m6replay.feature.premium.presentation.legacy.offers.LegacyPremiumOffersViewModel
import kotlin.jvm.internal.FunctionReferenceImpl

class OnAlreadyPurchasedClickFunction(viewModel: Any?) :
    FunctionReferenceImpl(3, viewModel, LegacyPremiumOffersViewModel::class.java, "onAlreadyPurchasedClick",
        "onAlreadyPurchasedClick(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;)V", 0),
    (String, String, String) -> Unit {
    override fun invoke(p0: String, p1: String, p2: String) {
        (this.receiver as LegacyPremiumOffersViewModel).apply {
            // The state is read once into a local so that the type check smart-casts and the same
            // snapshot is used throughout.
            val state = state
            if (state is PremiumOffersViewModel.ItemsState) {
                findOffer(state.items, p0, p1, p2)?.let { offer ->
                    pendingOffer = offer
                    pendingArguments = state.arguments
                    postEffect(
                        PremiumOffersViewModel.Effect.ShowDialogRequest(
                            PremiumLoginRequest(false, false, offerIds = emptyList(), showRegister = false)
                        )
                    )
                }
            }
        }
    }

}
