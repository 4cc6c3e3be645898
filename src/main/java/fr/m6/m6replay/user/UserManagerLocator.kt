package fr.m6.m6replay.user

import toothpick.Toothpick

/**
 * Locator allowing quick access to the `UserManager2` instance.
 */
object UserManagerLocator {

    /**
     * The user manager of the application.
     */
    @JvmStatic
    val userManager: UserManager2 by lazy {
        // Resolved from the root scope on first access only, so UserManager must be bound there
        // before then.
        Toothpick.openRootScope().getInstance(UserManager2::class.java)
    }
}
