package usermodel

import fr.m6.m6replay.user.User

/**
 * The connection state of the signed-in user, as the user store publishes it.
 */
sealed class UserState {
    data class Connected(val user: User) : UserState()

    /** Signed in, the account refreshed for the same user (the account service's renewal, its status 2). */
    data class Pending(val user: User) : UserState()

    /** The user is null only for the store's initial state. */
    data class Disconnected(val user: User?) : UserState()
}
