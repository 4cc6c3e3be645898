package com.obnomex.plugin.gigya.account

import accounts.Account
import accounts.AccountProvider
import gigya.GigyaManager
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
