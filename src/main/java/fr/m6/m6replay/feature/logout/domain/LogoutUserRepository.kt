package fr.m6.m6replay.feature.logout.domain

import io.reactivex.rxjava3.core.Completable
import javax.inject.Inject
import fr.m6.m6replay.user.UserManager2

/**
 * Logs the user out through the UserManager2 injected through the constructor.
 */
class LogoutUserRepository @Inject constructor(private val userManager: UserManager2) {
    fun logout(): Completable = userManager.logout()
}
