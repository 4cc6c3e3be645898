package fr.m6.m6replay.feature.freemium.presentation.viewmodel

import com.sollevia.gigya.AccountState

import io.reactivex.functions.Function

/**
 * Maps an account state to true when a user is logged in.
 */
object LoggedStateMapper : Function<AccountState, Boolean> {
    // Account state 3 means that no user is logged in
    override fun apply(t: AccountState): Boolean = t.state != 3
}
