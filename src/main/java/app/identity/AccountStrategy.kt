/*
 * Resolves a connected account's uid into ConnectedAuthenticationUserInfo. It hands off to the
 * next strategy when no session is connected or the account gives no uid.
 */
package app.identity

import account2.AccountSession
import app.auth3.AuthenticationState
import app.auth3.ConnectedAuthenticationUserInfo

class AccountStrategy(
    private val accountProvider: AccountSession,
    private val next: IdentityStrategy
) : IdentityStrategy {

    override fun resolve(): AuthenticationState =
        if (accountProvider.isConnected) {
            val uid = accountProvider.account?.getUid()
            if (uid != null) {
                ConnectedAuthenticationUserInfo(uid)
            } else {
                next.resolve()
            }
        } else {
            next.resolve()
        }
}
