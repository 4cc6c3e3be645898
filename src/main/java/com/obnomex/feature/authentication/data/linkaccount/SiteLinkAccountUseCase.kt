package com.obnomex.feature.authentication.data.linkaccount

import account2.AccountRepository as GigyaManager
import javax.inject.Inject

/**
 * Site link an account
 */
class SiteLinkAccountUseCase @Inject constructor(
    val gigyaManager: GigyaManager
)
