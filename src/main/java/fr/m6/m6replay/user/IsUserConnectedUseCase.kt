/*
 * Answers whether a user is signed in by asking the injected user store.
 */
package fr.m6.m6replay.user

import app.connection.UserStoreSupplier
import javax.inject.Inject

class IsUserConnectedUseCase @Inject constructor(
    private val userStore: UserStoreSupplier
) {
    fun isConnected(): Boolean = userStore.isConnected()
}
