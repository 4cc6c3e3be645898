/*
 * Caches the current user and turns the account service's state events into a UserState stream.
 * Construction subscribes once to the repository. Each event is mapped to Connected, Pending or
 * Disconnected, the cached account is updated, and only then is the state pushed to a
 * BehaviorSubject that starts at Disconnected with no user. deleteAccount clears only the cache,
 * which the next service event overwrites.
 */
package fr.m6.m6replay.user

import account2.AccountRepository as GigyaManager
import app.connection.UserStoreSupplier
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import javax.inject.Inject
import fr.m6.m6replay.user.User
import usermodel.UserState

class GigyaUserStoreSupplier @Inject constructor(gigyaManager: GigyaManager) : UserStoreSupplier {

    private var account: User? = null

    val initialState: UserState.Disconnected = UserState.Disconnected(null)

    val stateSubject: BehaviorSubject<UserState> = BehaviorSubject.createDefault(initialState)

    override fun observeConnectionState(): Observable<UserState> = stateSubject

    init {
        gigyaManager.observeState()
            .subscribe { gigyaState ->
                val newState = when (val account = GigyaUser(gigyaState.account)) {
                    else -> when (gigyaState.statusCode) {
                        // 1: connected, 2: pending, anything else: disconnected
                        1 -> UserState.Connected(account)
                        2 -> UserState.Pending(account)
                        else -> UserState.Disconnected(account)
                    }
                }
                // The when subject above is scoped to that when, so this assigns the field.
                // Disconnected clears it even though that state still carries a user.
                account = when (newState) {
                    is UserState.Pending -> newState.user
                    is UserState.Connected -> newState.user
                    is UserState.Disconnected -> null
                }
                stateSubject.onNext(newState)
            }
    }

    fun getAccount() = account

    /** Forgets the cached account until the account service reports its state again. */
    fun deleteAccount() {
        account = null
    }

    override fun isConnected() = account != null
}
