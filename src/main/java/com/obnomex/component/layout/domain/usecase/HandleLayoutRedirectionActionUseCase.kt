/*
 * Keeps the injected revoke-device redirection handler in the private field
 * revokeDeviceRedirectionAction, while the constructor parameter itself is not a property.
 */
package com.obnomex.component.layout.domain.usecase

import layoutredirection.HandleLayoutRedirectionActionForRevokeDeviceUseCase
import javax.inject.Inject

class HandleLayoutRedirectionActionUseCase @Inject constructor(
    handleLayoutRedirectionActionForRevokeDeviceUseCase: HandleLayoutRedirectionActionForRevokeDeviceUseCase
) {
    private val revokeDeviceRedirectionAction = handleLayoutRedirectionActionForRevokeDeviceUseCase
}
