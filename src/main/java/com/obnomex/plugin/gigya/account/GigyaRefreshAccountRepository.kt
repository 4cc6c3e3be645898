package com.obnomex.plugin.gigya.account

import accounts.RefreshAccountRepository
import account2.AccountRepository as GigyaManager
import javax.inject.Inject

/**
 * The only dependency, GigyaManager, is supplied by the matching Toothpick factory.
 */
class GigyaRefreshAccountRepository @Inject constructor(
        private val gigyaManager: GigyaManager
): RefreshAccountRepository
