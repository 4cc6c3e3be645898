/*
 * Home activity view model that extends TargetNavigationViewModel and hands it the navigation
 * event use case. It answers canNavigate by classifying each request against a fixed set of
 * targets and destination types. It also exposes pendingEvents, a LiveData of HomeEvent wrapped in
 * the Event type imported as ViewModelAction, and keeps the deep-link use case as a public
 * property. Config is accepted by the constructor but not stored.
 */
package com.obnomex.shared.common.feature.home.presentation.viewmodel

import androidx.lifecycle.MutableLiveData
import config.Config
import com.obnomex.component.layout.model.Target
import com.obnomex.component.layout.presentation.TargetNavigationViewModel
import com.obnomex.component.navigation.domain.ZalteBexDestination
import com.obnomex.component.navigation.domain.FullscreenSettingsDestination
import com.obnomex.component.navigation.domain.LandingDestination
import com.obnomex.component.navigation.domain.LoginDestination
import fr.m6.m6replay.feature.layout.usecase.NavigationEventUseCase
import com.obnomex.component.navigation.domain.OffersDestination
import com.obnomex.component.navigation.presentation.NavigationRequest
import com.obnomex.shared.common.feature.home.usecase.DeepLinkToNavigationRequestUseCase
import event.Event as ViewModelAction
import fr.m6.m6replay.feature.home.presentation.viewmodel.HomeEvent
import javax.inject.Inject
import app.layout.TargetProvider as TargetDestination

/**
 * Activity-level view model. It decides which navigation requests count as restricted.
 */
class HomeActivityViewModel @Inject internal constructor(
        config: Config,
        navigationEventUseCase: NavigationEventUseCase,
        val deepLinkToNavigationRequestUseCase: DeepLinkToNavigationRequestUseCase,
) : TargetNavigationViewModel(navigationEventUseCase) {

    val pendingEvents = MutableLiveData<ViewModelAction<HomeEvent>>()

    /**
     * Returns true only for requests that resolve to a restricted target or to one of five listed
     * destination classes. For example, a TargetRequest to Target.App.Premium gives true, and a
     * DestinationRequest whose destination matches none of the listed classes gives false. The
     * outer when has no else, so it compiles only if these four request kinds cover
     * NavigationRequest exhaustively. TargetDestination, the alias of app.layout.TargetProvider,
     * is tested first.
     */
    override fun canNavigate(
            request: NavigationRequest
    ) = when (request) {
        is NavigationRequest.TargetRequest -> request.target.isRestrictedTarget
        is NavigationRequest.ContextualTargetRequest -> request.target.isRestrictedTarget
        is NavigationRequest.EntryRequest -> request.entry.target.isRestrictedTarget
        is NavigationRequest.DestinationRequest -> when (val destination = request.destination) {
            is TargetDestination -> destination.target.isRestrictedTarget
            is LandingDestination -> true
            is OffersDestination -> true
            is LoginDestination -> true
            is ZalteBexDestination -> true
            is FullscreenSettingsDestination -> true
            else -> false
        }
    }

    /**
     * Uses is checks, so subclasses of these three Target types also count as restricted; every
     * other target gives false.
     */
    private val Target.isRestrictedTarget: Boolean
        get() = this is Target.App.Settings || this is Target.App.Premium || this is Target.Lock.RequireAuthLock
}
