package fr.m6.m6replay.feature.freemium.presentation.viewmodel

import account2.AccountStatus

import io.reactivex.functions.Function

/**
 * Maps an account state to true when a user is logged in.
 */
object LoggedStateMapper : Function<AccountStatus, Boolean> {
    // Account state 3 means that no user is logged in
    override fun apply(t: AccountStatus): Boolean = t.statusCode != 3
}
