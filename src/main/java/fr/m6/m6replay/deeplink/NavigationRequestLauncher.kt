/*
 * Declares how a NavigationRequest is launched from a given Context, leaving the actual navigation
 * to implementations.
 */
package fr.m6.m6replay.deeplink

import android.content.Context
import com.obnomex.component.navigation.presentation.NavigationRequest

interface NavigationRequestLauncher {

    fun launchNavigationRequest(context: Context, navigationRequest: NavigationRequest)
}
