/*
 * Turns the account repository's state stream into user states. Each emitted account is wrapped in
 * a GigyaUser, mapped to Connected, Updated or Disconnected, and stored as the current user. It is
 * then pushed through a BehaviorSubject, which replays the latest state. Subscribers arriving
 * before any account event receive Disconnected with no user.
 */
package fr.m6.m6replay.user

import com.sollevia.gigya.AccountState
import account2.AccountRepository as GigyaManager

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

class GigyaUserStore(gigyaManager: GigyaManager) : UserStoreSupplier<GigyaUser> {

    private val userStateDefault: UserState<GigyaUser> = UserState.Disconnected(null)

    private val userStateSubject = BehaviorSubject.createDefault<UserState<GigyaUser>>(userStateDefault)

    override val userStateObservable: Observable<UserState<GigyaUser>> = userStateSubject

    override var user: GigyaUser? = null
        private set

    init {
        gigyaManager
                .accountStateObservable()
                .subscribe { accountState ->
                    val user = GigyaUser(accountState.account)
                    val userState = when (accountState.state) {
                        AccountState.State.CONNECTED -> UserState.Connected(user)
                        AccountState.State.UPDATED -> UserState.Updated(user)
                        // Disconnected still carries the account's user, but the stored user
                        // becomes null.
                        AccountState.State.DISCONNECTED -> UserState.Disconnected(user)
                    }
                    // An update replaces the current user with the updated account
                    this.user = when (userState) {
                        is UserState.Connected -> userState.user
                        is UserState.Updated -> userState.user
                        is UserState.Disconnected -> null
                    }

                    // The user is stored before emitting, so subscribers that read user during
                    // this event see the new value.
                    userStateSubject.onNext(userState)
                }
    }
}
