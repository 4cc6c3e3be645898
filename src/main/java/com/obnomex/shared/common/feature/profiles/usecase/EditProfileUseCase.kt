/*
 * Receives a ProfileServer and a UserManager by constructor injection, built through
 * EditProfileUseCase__Factory.
 */
package com.obnomex.shared.common.feature.profiles.usecase

import com.obnomex.shared.common.feature.profiles.data.api.ProfileServer

import javax.inject.Inject

import fr.m6.m6replay.user.UserManager2 as UserManager

class EditProfileUseCase @Inject constructor(
    private val profileServer: ProfileServer,
    private val userManager: UserManager
) {
}
