/*
 * Decides what follows a successful subscription on the confirmation screen. When the subscription
 * started from settings, it posts a Quit navigation event carrying the offer and emits nothing.
 * From any other origin, it emits a single ContentLogged action with the same params. The incoming
 * subscription value itself is not used.
 */
package app.premium.confirmation2

import io.reactivex.Observable
import event.Event
import com.obnomex.feature.premium.data.subscription.model.Subscription
import com.obnomex.feature.premium.domain.subscription.model.PremiumSubscriptionOrigin
import fr.m6.m6replay.feature.premium.presentation.subscription.confirmation.PremiumConfirmationViewModel
import premium.PremiumQuitRequest

internal class SubscriptionNavigationHandler(private val state: PremiumConfirmationViewModel.Effect.Refresh, private val viewModel: PremiumConfirmationViewModel) : (Subscription) -> Observable<PremiumConfirmationViewModel.Action> {
            override fun invoke(it: Subscription): Observable<PremiumConfirmationViewModel.Action> {
                val refreshTyped: PremiumConfirmationViewModel.Effect.Refresh = state
                return if (refreshTyped.params.origin == PremiumSubscriptionOrigin.SETTINGS) {
                    // The event is set as soon as invoke runs, before anything subscribes to the
                    // returned Observable.
                    viewModel.navigationEvents.setValue(Event(PremiumConfirmationViewModel.NavigationEvent.Quit(PremiumQuitRequest(false, false, refreshTyped.params.offer))))
                    // Navigation handled here, nothing left to emit
                    Observable.empty<PremiumConfirmationViewModel.Action>()
                } else {
                    Observable.just(PremiumConfirmationViewModel.Action.ContentLogged(refreshTyped.params))
                }
            }
        }
