/*
 * Turns a subscription flow result paired with an optional orphan purchase into the next FlowStep
 * of InitializeSubscriptionFlowUseCase. It first builds one Extra from the result's legacy media,
 * callback and v4 theme plus the origin from the construction params, then chooses an Orphan step
 * when a purchase is present and an Offers step otherwise.
 */
package premium.subscription.status

import fr.m6.m6replay.feature.premium.domain.subscription.usecase.InitializeSubscriptionFlowUseCase
import fr.m6.m6replay.feature.premium.domain.subscription.usecase.orphan.GetOrphanPurchaseUseCase

class BuildSubscriptionFlowFunction(
        private val flowParams: InitializeSubscriptionFlowUseCase.Param
) : (Pair<SubscriptionFlowContract.Result, GetOrphanPurchaseUseCase.Result?>) -> InitializeSubscriptionFlowUseCase.FlowStep {

    override fun invoke(result: Pair<SubscriptionFlowContract.Result, GetOrphanPurchaseUseCase.Result?>): InitializeSubscriptionFlowUseCase.FlowStep {
        val subResult = result.first
        val purchaseResult = result.second
        val extra = InitializeSubscriptionFlowUseCase.FlowStep.Extra(subResult.legacyMedia, subResult.callback, flowParams.origin, subResult.v4Theme)

        // A non-null purchase wins even when requestedOffers is set, and those requested offers
        // are then not carried into the Orphan step.
        return if (purchaseResult != null) {
            // An orphan purchase has been found
            val orphanVariant = purchaseResult.offer
            InitializeSubscriptionFlowUseCase.FlowStep.Orphan(
                    orphanVariant,
                    orphanVariant.variantId,
                    purchaseResult.pspCode,
                    purchaseResult.purchase,
                    extra
            )
        } else {
            // Create the offer step
            InitializeSubscriptionFlowUseCase.FlowStep.Offers(subResult.requestedOffers, extra)
        }
    }
}
