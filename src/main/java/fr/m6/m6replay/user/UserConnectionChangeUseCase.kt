package fr.m6.m6replay.user

import app.connection.UserStoreSupplier
import javax.inject.Inject

/**
 * Depends on the UserStoreSupplier interface, not on a concrete store.
 */
class UserConnectionChangeUseCase @Inject constructor(
    private val userStore: UserStoreSupplier
) {

}
