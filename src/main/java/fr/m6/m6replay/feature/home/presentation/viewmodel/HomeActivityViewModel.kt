/*
 * Decides whether a navigation request is one the home activity handles itself, for a base view
 * model built on the navigation event use case. A request qualifies when its target is a settings,
 * premium or auth-lock target, whether carried directly, through an entry or through a
 * target-providing destination. It also qualifies when its destination is a landing, offers, login
 * or ZalteBex destination.
 */
package fr.m6.m6replay.feature.home.presentation.viewmodel

import androidx.lifecycle.MutableLiveData
import com.obnomex.component.layout.model.Target
import com.obnomex.component.navigation.domain.ZalteBexDestination
import com.obnomex.component.navigation.domain.LandingDestination
import com.obnomex.component.navigation.domain.LoginDestination
import com.obnomex.component.navigation.domain.OffersDestination
import com.obnomex.component.navigation.presentation.NavigationRequest
import app.navigation.NavigationEvent
import fr.m6.m6replay.feature.home.usecase.DeepLinkToNavigationRequestUseCase
import fr.m6.m6replay.feature.layout.presentation.TargetNavigationViewModel
import fr.m6.m6replay.feature.layout.usecase.NavigationEventUseCase
import javax.inject.Inject
import event.Event
import app.layout.TargetProvider

class HomeActivityViewModel @Inject constructor(
    navigationEventUseCase: NavigationEventUseCase,
    internal val deepLinkToNavigationRequestUseCase: DeepLinkToNavigationRequestUseCase
) : TargetNavigationViewModel(navigationEventUseCase) {

    val requests = MutableLiveData<Event<NavigationEvent>>()

    override fun canHandle(request: NavigationRequest): Boolean {
        // The when has no else branch, so every request kind must be matched here, and a new kind
        // fails to compile until handled.
        return when (request) {
            is NavigationRequest.TargetRequest -> request.target.requiresAuth()
            is NavigationRequest.ContextualTargetRequest -> request.target.requiresAuth()
            is NavigationRequest.DestinationRequest -> {
                val destination = request.destination

                // A destination that exposes a target is judged only by that target, even if it is
                // also one of the types listed below.
                if (destination is TargetProvider) {
                    destination.target.requiresAuth()
                } else {
                    // Any other destination type yields false.
                    destination is LandingDestination || destination is OffersDestination || destination is LoginDestination || destination is ZalteBexDestination
                }
            }
            is NavigationRequest.EntryRequest -> {
                request.entry.target.requiresAuth()
            }
        }
    }

    private fun Target.requiresAuth(): Boolean {
        return when (this) {
            is Target.App.Settings, is Target.App.Premium -> true
            is Target.Lock.RequireAuthLock -> true
            else -> false
        }
    }
}
