/*
 * Receives a ProfileServer, a UserManager and an AvatarSelectionResourceManager by constructor
 * injection, built through GetAvatarsUseCase__Factory.
 */
package com.obnomex.shared.common.feature.profiles.usecase

import com.obnomex.shared.common.feature.profiles.data.api.ProfileServer

import javax.inject.Inject

import avatar.AvatarSelectionResourceManager

import fr.m6.m6replay.user.UserManager2 as UserManager

class GetAvatarsUseCase @Inject constructor(
    private val profileServer: ProfileServer,
    private val userManager: UserManager,
    private val resourceProvider: AvatarSelectionResourceManager
) {
}
