/*
 * Binds ResetPasswordRepository to a class built on an injected GigyaManager, which its Toothpick
 * factory supplies.
 */
package com.obnomex.gigya.resetpassword

import javax.inject.Inject
import account2.AccountRepository as GigyaManager
import com.obnomex.feature.authentication.domain.resetpassword.ResetPasswordRepository

class GigyaResetPasswordRepository @Inject constructor(
        private val gigyaManager: GigyaManager
) : ResetPasswordRepository
