/*
 * Extends TargetNavigationViewModel, handing the navigation event use case to the superclass, and
 * overrides canHandle to return false for every request, so this view model never claims a
 * NavigationRequest.
 */
package com.obnomex.shared.common.component.deeplink

import com.obnomex.component.layout.presentation.TargetNavigationViewModel
import com.obnomex.component.navigation.domain.NavigationEventUseCase
import com.obnomex.component.navigation.presentation.NavigationRequest
import com.obnomex.shared.common.feature.home.usecase.DeepLinkToNavigationRequestUseCase
import javax.inject.Inject

class StandaloneContentViewModel @Inject constructor(
    navigationEventUseCase: NavigationEventUseCase,
    private val deepLinkToNavigationRequestUseCase: DeepLinkToNavigationRequestUseCase
) : TargetNavigationViewModel(navigationEventUseCase) {

    override fun canHandle(request: NavigationRequest) = false
}
