package fr.m6.m6replay.user

import app.connection.UserStoreSupplier
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject
import usermodel.UserState

/**
 * Depends on the UserStoreSupplier interface, not on a concrete store.
 */
class UserConnectionChangeUseCase @Inject constructor(
    private val userStore: UserStoreSupplier
) {
    /**
     * Emits whether the user is signed in (connected or pending) each time that changes.
     */
    val userState: Observable<Boolean>
        get() = userStore.observeConnectionState().map { it !is UserState.Disconnected }.distinctUntilChanged()
}
