package app.premium.confirmation2

import a60.m_2
import app.event.Event
import fr.m6.m6replay.feature.premium.data.subscription.model.Subscription
import fr.m6.m6replay.feature.premium.presentation.subscription.PremiumSubscriptionOrigin
import fr.m6.m6replay.feature.premium.presentation.subscription.confirmation.PremiumConfirmationViewModel
import m60.p_2
import premium.PremiumQuitRequest

internal class SubscriptionNavigationHandler(private val state: PremiumConfirmationViewModel.Effect.Refresh, private val viewModel: PremiumConfirmationViewModel) : (Subscription) -> m_2<*> {
            override fun invoke(it: Subscription): m_2<*> {
                val refreshTyped: PremiumConfirmationViewModel.Effect.Refresh = state
                // From settings, the quit is posted directly to navigationEvents and nothing goes
                // downstream; other origins continue with ContentLogged.
                return if (refreshTyped.params.origin == PremiumSubscriptionOrigin.SETTINGS) {
                    // Both quit flags are false, and the subscribed offer travels with the quit
                    // request.
                    viewModel.navigationEvents.k(Event(PremiumConfirmationViewModel.NavigationEvent.Quit(PremiumQuitRequest(false, false, refreshTyped.params.offer))))
                    // Navigation handled here, nothing left to emit
                    p_2.o
                } else {
                    m_2.t(PremiumConfirmationViewModel.Action.ContentLogged(refreshTyped.params))
                }
            }
        }
