/*
 * Completes one Upgrade request in the same way: the request it was built with is echoed back
 * along with the purchase or the failure.
 */
package app.premium.subscription

import fr.m6.m6replay.billing.domain.model.RaldaViaPurchase
import fr.m6.m6replay.feature.premium.presentation.subscription.model.PremiumSubscribeRequest
import premium.PremiumSubscribeResult
import fr.m6.m6replay.feature.premium.presentation.parent.PremiumSubscriptionFragment

/**
 * Clears the pending request and forwards the upgrade result, or its failure, to the view model.
 */
internal class SubscriptionPurchaseResultHandler(
    private val fragment: PremiumSubscriptionFragment,
    private val request: PremiumSubscribeRequest.RaldaViaRequest.Upgrade,
) : (Result<RaldaViaPurchase?>) -> Unit {
    override fun invoke(result: Result<RaldaViaPurchase?>) {
        // A success with a null purchase is treated like a failure, since getOrNull cannot tell
        // them apart.
        val raldaViaPurchase = result.getOrNull()

        // Reset first, whatever the result, so the fragment holds no stale pending request.
        fragment.pendingRequest = null

        if (raldaViaPurchase != null) {
            fragment.viewModel.handleResponse(
                PremiumSubscribeResult.Submission.RaldaVia(
                    request,
                    raldaViaPurchase,
                    isRetrieve = false,
                )
            )
        } else {
            // exceptionOrNull stays null when the result succeeded without a purchase.
            fragment.viewModel.handleResponse(
                PremiumSubscribeResult.Error(
                    request,
                    result.exceptionOrNull(),
                )
            )
        }
    }
}
