package com.obnomex.feature.authentication.data.linkaccount

import account2.AccountRepository as GigyaManager
import javax.inject.Inject

/**
 * Social link an account
 */
class SocialLinkAccountUseCase @Inject constructor(
    val gigyaManager: GigyaManager
)
