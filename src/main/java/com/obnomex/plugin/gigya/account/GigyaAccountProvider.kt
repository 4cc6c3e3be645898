package com.obnomex.plugin.gigya.account

import accounts.Account
import app.account.AccountProvider
import account2.AccountRepository as GigyaManager
import javax.inject.Inject

class GigyaAccountProvider @Inject constructor(
        private val gigyaManager: GigyaManager
) : AccountProvider {
    /**
     * Delegates to GigyaManager on every call, with nothing cached here.
     */
    override fun getAccount(): Account {
        return gigyaManager.getAccount()
    }
}
