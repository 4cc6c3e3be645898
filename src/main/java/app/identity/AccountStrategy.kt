package app.identity

import account2.AccountSession
import app.auth3.AuthenticationState
import gigya.user.GigyaUserInfo

class AccountStrategy(
    private val accountProvider: AccountSession,
    private val next: IdentityStrategy
) : IdentityStrategy {

    /**
     * Uses the account uid only when connected and the account has a uid. Otherwise defers to
     * next.
     */
    override fun resolve(): AuthenticationState =
        if (accountProvider.isConnected()) {
            val uid = accountProvider.getAccount()?.uid
            if (uid != null) {
                GigyaUserInfo(uid = uid)
            } else {
                next.resolve()
            }
        } else {
            next.resolve()
        }
}
