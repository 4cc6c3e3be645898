package com.obnomex.feature.authentication.data.linkaccount

import gigya.GigyaManager
import javax.inject.Inject

/**
 * Social link an account
 */
class SocialLinkAccountUseCase @Inject constructor(
    val gigyaManager: GigyaManager
)
