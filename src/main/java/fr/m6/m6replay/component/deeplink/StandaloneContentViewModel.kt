package fr.m6.m6replay.component.deeplink

import com.obnomex.component.layout.presentation.TargetNavigationViewModel
import com.obnomex.component.navigation.domain.NavigationEventUseCase
import com.obnomex.component.navigation.presentation.NavigationRequest
import fr.m6.m6replay.feature.home.usecase.DeepLinkToNavigationRequestUseCase
import javax.inject.Inject

/**
 * Exposes deepLinkToNavigationRequestUseCase so the activity can turn an incoming deep link into a
 * navigation request.
 */
class StandaloneContentViewModel @Inject constructor(
    navigationEventUseCase: NavigationEventUseCase,
    val deepLinkToNavigationRequestUseCase: DeepLinkToNavigationRequestUseCase
) : TargetNavigationViewModel(navigationEventUseCase) {

    override fun canNavigate(request: NavigationRequest): Boolean = false
}
