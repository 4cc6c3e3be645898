package com.obnomex.gigya.account

import accountapi.Account
import accountapi.AccountProvider
import javax.inject.Inject
import manager.GigyaManager

class GigyaAccountProvider @Inject constructor(
            val gigyaManager: GigyaManager
) : AccountProvider {
    /**
     * May be null; the result comes straight from GigyaManager with nothing cached here.
     */
    override fun getAccount(): Account? = gigyaManager.getAccount()
}
