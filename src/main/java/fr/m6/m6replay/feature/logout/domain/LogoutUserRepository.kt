package fr.m6.m6replay.feature.logout.domain

import javax.inject.Inject
import fr.m6.m6replay.user.UserManager2

/**
 * Holds only the UserManager2 injected through the constructor.
 */
class LogoutUserRepository @Inject constructor(private val userManager: UserManager2)
