/*
 * View model for the standalone content screen. It keeps the navigation behaviour of
 * TargetNavigationViewModel and exposes the deep-link converter that the activity calls in
 * onCreate. canHandle returns false for every request.
 */
package fr.m6.m6replay.component.deeplink

import fr.m6.m6replay.feature.layout.presentation.TargetNavigationViewModel
import fr.m6.m6replay.feature.layout.usecase.NavigationEventUseCase
import com.obnomex.component.navigation.presentation.NavigationRequest
import com.obnomex.shared.common.feature.home.usecase.DeepLinkToNavigationRequestUseCase
import javax.inject.Inject

class StandaloneContentViewModel @Inject constructor(
    navigationEventUseCase: NavigationEventUseCase,
    val deepLinkToNavigationRequestUseCase: DeepLinkToNavigationRequestUseCase
) : TargetNavigationViewModel(navigationEventUseCase) {

    override fun canHandle(request: NavigationRequest): Boolean = false
}
