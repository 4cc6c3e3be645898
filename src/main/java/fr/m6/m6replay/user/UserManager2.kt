package fr.m6.m6replay.user

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import usermodel.UserState

/**
 * The signed-in user of the application and the changes of its connection state.
 */
interface UserManager2 {
    /** The connection state, starting with the latest one. */
    fun observeUserState(): Observable<UserState>

    /** The account, fetched from the account service; empty when nobody is signed in. */
    fun observeAccount(): Maybe<User>

    /** The cached account, or null when nobody is signed in. */
    fun getAccount(): User?

    fun isConnected(): Boolean

    /** Whether the account service holds a session. */
    fun checkConnected(): Single<Boolean>

    fun logout(): Completable
}
