/*
 * Declares an injectable HandleLayoutRedirectionAction implementation whose constructor receives a
 * LogoutUserUseCase and a DevicesManagementCenterTaggingPlan as private fields; the class body
 * itself declares no members.
 */
package fr.m6.m6replay.feature.layout

import authentication.LogoutUserUseCase

import javax.inject.Inject

import devices.DevicesManagementCenterTaggingPlan

import layoutredirection.HandleLayoutRedirectionAction

class HandleLayoutRedirectionActionForRevokeDeviceUseCaseImpl @Inject constructor(
    private val logoutUserUseCase: LogoutUserUseCase,
    private val devicesManagementCenterTaggingPlan: DevicesManagementCenterTaggingPlan,
) : HandleLayoutRedirectionAction {
}
