/*
 * Maps the result of initializing the subscription flow to the next navigation action for the view
 * model. An Offers step starts the subscription flow with the constructor's initial screen. An
 * Orphan step is a purchase that already exists: it is turned into a receipt and confirmation
 * parameters and sent straight to confirmation.
 */
package app.premium.subscription

import fr.m6.m6replay.feature.premium.domain.subscription.usecase.InitializeSubscriptionFlowUseCase
import com.obnomex.feature.premium.domain.subscription.model.PremiumSubscriptionOrigin
import fr.m6.m6replay.feature.premium.presentation.subscription.confirmation.PremiumConfirmationParams
import fr.m6.m6replay.feature.premium.presentation.subscription.confirmation.PremiumReceiptModel
import fr.m6.m6replay.feature.premium.presentation.subscription.parent.PremiumSubscriptionInitialScreen
import fr.m6.m6replay.feature.premium.presentation.subscription.parent.PremiumSubscriptionViewModel

/**
 * origin is read only by the Orphan branch, and initialScreen only by the Offers branch.
 */
internal class InitializeResultMapper(
    private val origin: PremiumSubscriptionOrigin,
    private val initialScreen: PremiumSubscriptionInitialScreen,
) :
    (InitializeSubscriptionFlowUseCase.FlowStep) -> PremiumSubscriptionViewModel.SubscriptionAction {
    override fun invoke(flowStep: InitializeSubscriptionFlowUseCase.FlowStep): PremiumSubscriptionViewModel.SubscriptionAction {
        // The when has no else branch, so every FlowStep subtype needs its own branch here or this
        // expression stops compiling.
        return when (flowStep) {
            // Start subscription flow
            is InitializeSubscriptionFlowUseCase.FlowStep.Offers -> PremiumSubscriptionViewModel.SubscriptionAction.GotoSubscriptionFlowStart(
                requestedOffers = flowStep.requestedOffers,
                legacyMedia = flowStep.extra.legacyMedia,
                origin = flowStep.extra.origin,
                initialScreen = initialScreen,
            )

            // Orphan purchase gets to the confirmation screen immediately
            is InitializeSubscriptionFlowUseCase.FlowStep.Orphan -> {
                // The receipt is marked as a retry of an existing purchase, never an
                // upgrade.
                val receiptModel = PremiumReceiptModel.RaldaVia(
                    variantId = flowStep.variantId,
                    pspCode = flowStep.pspCode,
                    receipt = flowStep.purchase.receipt,
                    purchase = flowStep.purchase,
                    isUpgrade = false,
                    isRetrieve = true,
                    isDeferred = false,
                )
                // This uses the constructor origin rather than flowStep.extra.origin as the Offers
                // branch does, and passes no form fields.
                val confirmationParams = PremiumConfirmationParams(
                    offer = flowStep.offer,
                    receiptModel = receiptModel,
                    legacyMedia = flowStep.extra.legacyMedia,
                    origin = origin,
                    isOrphan = true,
                    fields = emptyList(),
                )
                // The confirmation action carries only these parameters, so the offer, receipt and
                // media all come from the step and only the origin comes from the constructor.
                PremiumSubscriptionViewModel.SubscriptionAction.GotoConfirmation(confirmationParams)
            }
        }
    }
}
