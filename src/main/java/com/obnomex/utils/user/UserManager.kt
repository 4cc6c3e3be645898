package com.obnomex.utils.user

import fr.m6.m6replay.user.User
import io.reactivex.rxjava3.core.Single

/**
 * The user manager as the splash's auto-login sees it: signs in again the account whose session
 * the account service keeps.
 */
interface UserManager {
    /** The signed-in account; fails when no session is kept. */
    fun autoLogin(): Single<User>

    /** Forgets the signed-in account kept on the device; the account service's next state sets it again. */
    fun deleteCurrentUser()
}
