package com.obnomex.gigya.register

import javax.inject.Inject
import manager.GigyaManager
import mapping.toVerificationCodeResult
import registration.RegisterVerificationCodeRepository
import result.VerificationCodeResult

class GigyaRegisterVerificationCodeRepository @Inject constructor(
    private val gigyaManager: GigyaManager
) : RegisterVerificationCodeRepository {

    /**
     * Delegates to GigyaManager and maps its reply into a VerificationCodeResult; login is passed
     * through unchanged.
     */
    override fun requestVerificationCode(login: String): VerificationCodeResult {
        return gigyaManager.sendVerificationCode(login).toVerificationCodeResult()
    }
}
