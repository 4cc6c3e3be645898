/*
 * Contract for reading the current M6Account, checking whether a user is connected, refreshing
 * account info when needed and observing account state changes.
 */
package fr.m6.m6replay.manager

import com.sollevia.gigya.AccountState

import fr.m6.m6replay.model.account.M6Account

import io.reactivex.Observable

interface M6AccountProvider {
    fun getAccount(): M6Account?
    fun updateAccountInfoIfNeeded(account: M6Account): Boolean
    fun isConnected(): Boolean
    fun accountStateObservable(): Observable<AccountState<M6Account>>
}
