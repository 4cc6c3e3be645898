/*
 * Declares a logout repository that receives the user manager through constructor injection.
 */
package com.obnomex.shared.common.feature.logout.domain

import fr.m6.m6replay.user.UserManager2 as UserManager
import javax.inject.Inject

class LogoutUserRepository @Inject constructor(
    private val userManager: UserManager,
)
