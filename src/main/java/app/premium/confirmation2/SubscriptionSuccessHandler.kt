/*
 * A success callback that only clears the view model's orphan purchase and ignores the
 * subscription value.
 */
package app.premium.confirmation2

import com.obnomex.feature.premium.data.subscription.model.Subscription
import fr.m6.m6replay.feature.premium.presentation.subscription.confirmation.PremiumConfirmationViewModel

internal class SubscriptionSuccessHandler(
    private val viewModel: PremiumConfirmationViewModel
) : (Subscription) -> Unit {
    override fun invoke(it: Subscription) {
        PremiumConfirmationViewModel.clearOrphanPurchase(viewModel)
    }
}
