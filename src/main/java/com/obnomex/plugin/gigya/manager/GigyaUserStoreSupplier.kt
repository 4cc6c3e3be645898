/*
 * Mirrors the account manager's sessionFlow into a session field and a BehaviorSubject of
 * UserState. It subscribes in init, so tracking starts when the object is constructed.
 */
package com.obnomex.plugin.gigya.manager

import io.reactivex.rxjava3.subjects.BehaviorSubject
import app.connection.UserStoreSupplier

import javax.inject.Inject

import fr.m6.m6replay.user.User as UserSession
import usermodel.UserState

import account2.AccountRepository as GigyaManager
import account2.GigyaAccountManager as GigyaManagerImpl

import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.onEach

import kotlinx.coroutines.rx3.asObservable

class GigyaUserStoreSupplier @Inject constructor(
    gigyaManager: GigyaManager
) : UserStoreSupplier {

    var session: UserSession? = null

    /**
     * Seeded with Disconnected(null) so subscribers get a state before any session arrives.
     */
    val stateFlow: BehaviorSubject<UserState> = BehaviorSubject.createDefault(UserState.Disconnected(null))

    init {
        (gigyaManager as GigyaManagerImpl).sessionFlow.onEach {
            val previous = session
            session = it
            // A logout after session A publishes Disconnected(A), which keeps the session that
            // just ended.
            stateFlow.onNext(if (it != null) UserState.Connected(it) else UserState.Disconnected(previous))
        }.filterNotNull().asObservable().subscribe({
            session = it
        }, io.reactivex.rxjava3.internal.functions.Functions.ON_ERROR_MISSING, io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION)
    }

    override fun isConnected(): Boolean {
        return session != null
    }

    override fun observeConnectionState(): BehaviorSubject<UserState> = stateFlow
}
