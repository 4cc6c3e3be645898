/*
 * Starts navigation by launching HomeActivity with an intent built from the navigation request,
 * using whatever context the caller supplies.
 */
package com.obnomex.shared.mobile.component.deeplink

import android.content.Context

import com.obnomex.component.navigation.presentation.NavigationRequest
import com.obnomex.shared.mobile.feature.home.presentation.view.HomeActivity

import javax.inject.Inject

import fr.m6.m6replay.deeplink.NavigationRequestLauncher as NavigationLauncherTarget

class MobileNavigationRequestLauncher @Inject constructor() : NavigationLauncherTarget {

    /**
     * The request is handed to HomeActivity through its createIntent helper; no intent flags are
     * added here.
     */
    override fun launchNavigation(context: Context, navigationRequest: NavigationRequest) {
        context.startActivity(HomeActivity.createIntent(context, navigationRequest))
    }

}
