/*
 * Exposes the signed-in Gigya account as an app-level identifier that holds only its UID. Every
 * read and every state change asks the manager for its current account, so nothing is stored here.
 */
package com.obnomex.plugin.gigya.account

import app.account.AccountIdentifier
import app.account.AccountProvider
import account2.AccountRepository as GigyaManager
import gigya.user.GigyaUserInfo
import io.reactivex.Observable
import java.util.Optional
import javax.inject.Inject

class GigyaAccountProvider @Inject constructor(
        private val gigyaManager: GigyaManager
) : AccountProvider {
    /**
     * Delegates to GigyaManager on every call, with nothing cached here: the signed-in account,
     * identified by its UID.
     */
    override val account: AccountIdentifier?
        get() = gigyaManager.account?.toIdentifier()

    /**
     * Each state emission is only a trigger to read the account again, and the result is empty
     * when there is no account or no UID.
     */
    override fun observeAccount(): Observable<Optional<AccountIdentifier>> =
        gigyaManager.observeState().map { Optional.ofNullable(gigyaManager.account?.toIdentifier()) }

    /**
     * Gives null when the user info has no UID, so such an account counts as signed out.
     */
    private fun GigyaUserInfo.toIdentifier(): AccountIdentifier? = getUid()?.let { uid ->
        object : AccountIdentifier {
            override val accountId: String = uid
        }
    }
}
