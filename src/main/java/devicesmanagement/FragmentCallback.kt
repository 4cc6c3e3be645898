/*
 * Gives code outside the fragment the screen it shows, and lets that code pass callback targets
 * and navigation requests to it.
 */
package devicesmanagement

import com.obnomex.component.layout.domain.core.model.Target
import com.obnomex.component.navigation.presentation.NavigationRequest
import com.obnomex.feature.devicesmanagementcenter.domain.model.DevicesManagementCenterScreen

/**
 * Implemented by ZalteBexFragment.
 */
interface FragmentCallback {
    val screen: DevicesManagementCenterScreen
    fun navigateToCallbackTarget(callbackTarget: Target)
    fun handleNavigationRequest(request: NavigationRequest): Boolean
}
