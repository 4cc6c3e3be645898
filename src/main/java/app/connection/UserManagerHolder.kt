@file:JvmName("UserManagerHolder")

package app.connection

import fr.m6.m6replay.user.UserManager2 as UserManager
import app.resources4.BaseApplication
import toothpick.Toothpick

/**
 * Holds the [UserManager] resolved lazily from toothpick, so that it can be accessed from
 * multiple entry points.
 */
private val userManagerLazy: Lazy<UserManager> = lazy(UserManagerFactory())

/**
 * The first access opens the application's toothpick scope, so the application instance must exist
 * by then; lazy synchronizes that first lookup.
 */
val userManager: UserManager
    get() = userManagerLazy.value

/**
 * Looks up the UserManager in the application's toothpick scope.
 */
private class UserManagerFactory : Function0<UserManager> {
    override fun invoke(): UserManager =
        Toothpick.openScope(BaseApplication.getInstance()).getInstance(UserManager::class.java)
}
