/*
 * Turns each flow step into a content view state that carries the step's v4Theme, and publishes it
 * on the view model's state.
 */
package app.premium.subscription

import fr.m6.m6replay.feature.premium.domain.subscription.usecase.InitializeSubscriptionFlowUseCase
import fr.m6.m6replay.feature.premium.presentation.subscription.parent.PremiumSubscriptionViewModel

internal class InitializeFlowHandler(
    private val viewModel: PremiumSubscriptionViewModel,
) : (InitializeSubscriptionFlowUseCase.FlowStep) -> Unit {
    override fun invoke(flowStep: InitializeSubscriptionFlowUseCase.FlowStep) {
        // postValue lets this be called off the main thread.
        viewModel.state.postValue(PremiumSubscriptionViewModel.ViewState.Content(flowStep.extra.v4Theme, flowStep))
    }
}
