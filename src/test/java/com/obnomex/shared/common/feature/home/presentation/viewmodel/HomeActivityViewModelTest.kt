/*
 * Checks `canNavigate` on the home activity's view model for four requests, with every dependency
 * a fake answering null. The settings target, an auth lock around a layout, and a landing
 * destination must give true. A plain layout target must give false.
 */
package com.obnomex.shared.common.feature.home.presentation.viewmodel

import com.obnomex.component.layout.model.Target
import com.obnomex.component.navigation.domain.LandingDestination
import com.obnomex.component.navigation.presentation.NavigationRequest.DestinationRequest
import com.obnomex.component.navigation.presentation.NavigationRequest.TargetRequest
import com.obnomex.shared.common.feature.home.usecase.DeepLinkToNavigationRequestUseCase
import fr.m6.m6replay.feature.layout.usecase.NavigationEventUseCase
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import testing.fake

/** The home screen refuses the settings, premium and sign-in gates as plain navigation. */
class HomeActivityViewModelTest {

    /**
     * None of these fakes answers anything but null, so the outcome rests on `canNavigate` and the
     * use cases built here.
     */
    private val viewModel = HomeActivityViewModel(
        fake { null },
        NavigationEventUseCase(fake { null }, fake { null }, fake { null }, fake { null }),
        DeepLinkToNavigationRequestUseCase(fake { null }, fake { null }),
    )

    @Test
    fun restrictedTargetsAndGateDestinationsAreTold() {
        // The same layout that gives false on its own gives true once it is wrapped in
        // RequireAuthLock.
        assertTrue(viewModel.canNavigate(TargetRequest(Target.App.Settings("settings"))))
        assertTrue(viewModel.canNavigate(TargetRequest(Target.Lock.RequireAuthLock(Target.Layout("main", "page", "1")))))
        assertTrue(viewModel.canNavigate(DestinationRequest(LandingDestination(null))))
        assertFalse(viewModel.canNavigate(TargetRequest(Target.Layout("main", "page", "1"))))
    }
}
