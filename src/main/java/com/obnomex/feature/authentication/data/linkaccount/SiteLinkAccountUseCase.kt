package com.obnomex.feature.authentication.data.linkaccount

import gigya.GigyaManager
import javax.inject.Inject

/**
 * Site link an account
 */
class SiteLinkAccountUseCase @Inject constructor(
    val gigyaManager: GigyaManager
)
