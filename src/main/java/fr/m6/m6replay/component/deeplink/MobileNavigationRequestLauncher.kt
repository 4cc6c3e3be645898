/*
 * Starts HomeActivity for a NavigationRequest, serving both NavigationHandler and
 * NavigationRequestLauncher with one implementation.
 */
package fr.m6.m6replay.component.deeplink

import android.content.Context

import com.obnomex.component.navigation.presentation.NavigationRequest

import com.obnomex.shared.mobile.feature.home.presentation.view.HomeActivity

import fr.m6.m6replay.deeplink.NavigationRequestLauncher

import javax.inject.Inject

import navigation.NavigationHandler

class MobileNavigationRequestLauncher @Inject constructor() : NavigationHandler, NavigationRequestLauncher {
    override fun navigate(context: Context, navigationRequest: NavigationRequest) {
        context.startActivity(HomeActivity.createIntent(context, navigationRequest))
    }

    /**
     * Delegates to navigate, so both entry points build the intent through
     * HomeActivity.createIntent the same way.
     */
    override fun launchNavigationRequest(context: Context, navigationRequest: NavigationRequest) =
        navigate(context, navigationRequest)
}
