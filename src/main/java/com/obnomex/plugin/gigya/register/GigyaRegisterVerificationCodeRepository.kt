/*
 * Implements the verification code repository contract, needing only the injected account manager.
 */
package com.obnomex.plugin.gigya.register

import account2.AccountRepository as GigyaManager
import yb.VerificationCodeRepository
import javax.inject.Inject

class GigyaRegisterVerificationCodeRepository
@Inject constructor(
    private val gigyaManager: GigyaManager,
) : VerificationCodeRepository
