/*
 * Serves the app's AccountProvider by passing each getAccount call straight to the injected
 * AccountRepository.
 */
package com.obnomex.gigya.account

import accountapi.Account
import app.account.AccountProvider
import javax.inject.Inject
import account2.AccountRepository as GigyaManager

class GigyaAccountProvider @Inject constructor(
            val gigyaManager: GigyaManager
) : AccountProvider {
    override fun getAccount(): Account? = gigyaManager.getAccount()
}
