package fr.m6.m6replay.feature.logout.domain

import javax.inject.Inject
import user.UserManager

/**
 * Holds only the UserManager injected through the constructor.
 */
class LogoutUserRepository @Inject constructor(private val userManager: UserManager)
