/*
 * Turns a resolved coupon into a ShowOffer effect on the view model. Each handler is bound to one
 * CodeSubmitted action, and the code placed in the request comes from that action, not from the
 * coupon.
 */
package app.premium4

import fr.m6.m6replay.feature.premium.domain.mirotra.model.MiroTra
import fr.m6.m6replay.feature.premium.presentation.mirotra.MiroTraSubmissionViewModel
import fr.m6.m6replay.feature.premium.presentation.subscription.model.PremiumMiroTraOfferConfirmationRequest
import event.Event

internal class MiroTraConfirmationHandler(
    private val viewModel: MiroTraSubmissionViewModel,
    private val args: MiroTraSubmissionViewModel.Action.CodeSubmitted
) : (MiroTra) -> Unit {
    override fun invoke(miroTra: MiroTra) {
        // The request combines three sources: the sku from the coupon's offer product, the code
        // from args, and the form items from the view model's current request.
        viewModel.effects.k(
            Event(
                MiroTraSubmissionViewModel.Effect.ShowOffer(
                    PremiumMiroTraOfferConfirmationRequest(
                        sku = miroTra.offer.product.sku,
                        code = args.code,
                        formItems = viewModel.request.formItems
                    )
                )
            )
        )
    }
}
