/*
 * Injectable holder for a logout use case and a device-management tagging plan, both received
 * through its constructor.
 */
package fr.m6.m6replay.feature.layout.domain

import authentication.LogoutUserUseCase
import javax.inject.Inject
import devices.DevicesManagementCenterTaggingPlan

class HandleLayoutRedirectionActionUseCase @Inject constructor(
    private val logoutUserUseCase: LogoutUserUseCase,
    private val devicesManagementCenterTaggingPlan: DevicesManagementCenterTaggingPlan,
)
