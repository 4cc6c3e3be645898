package app.premium.confirmation2

import a60.m_2
import fr.m6.m6replay.feature.premium.data.subscription.model.Subscription
import fr.m6.m6replay.feature.premium.presentation.subscription.confirmation.PremiumConfirmationViewModel

internal class ConfirmationTrackingHandler(
    private val viewModel: PremiumConfirmationViewModel,
    private val state: PremiumConfirmationViewModel.Effect.Refresh
) : (Subscription) -> m_2<*> {
    override fun invoke(it: Subscription): m_2<*> {
        // Page fields are saved under the "PremiumConfirmation" screen name, using the pages from
        // the refresh params.
        return viewModel.saveFieldsUseCase("PremiumConfirmation", state.params.pages)
            .h(m_2.t(it))
    }
}
