/*
 * Declares the revoke-device redirection handler, which receives a logout use case and a devices
 * management tagging plan through constructor injection and implements the shared interface.
 */
package com.obnomex.shared.common.feature.layout

import authentication.LogoutUserUseCase
import devices.DevicesManagementCenterTaggingPlan
import layoutredirection.HandleLayoutRedirectionActionForRevokeDeviceUseCase
import javax.inject.Inject

class HandleLayoutRedirectionActionForRevokeDeviceUseCaseImpl @Inject constructor(
    private val logoutUserUseCase: LogoutUserUseCase,
    private val devicesManagementCenterTaggingPlan: DevicesManagementCenterTaggingPlan,
) : HandleLayoutRedirectionActionForRevokeDeviceUseCase
