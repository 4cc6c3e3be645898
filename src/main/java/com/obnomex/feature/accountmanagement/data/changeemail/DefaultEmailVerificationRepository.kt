package com.obnomex.feature.accountmanagement.data.changeemail

import com.sollevia.gigya.GigyaManager
import emailverification.EmailVerificationRepository
import javax.inject.Inject

class DefaultEmailVerificationRepository @Inject constructor(
    private val gigyaManager: GigyaManager
) : EmailVerificationRepository {

    /**
     * Only requestCode sets this. It stays reused until the next request overwrites it.
     */
    private var pendingToken: String? = null

    override fun requestCode(email: String?): x50.a_2 {
        // Keeps the response data for the verification, then completes
        return k60.n_2(gigyaManager.requestEmailVerificationCode(email)) {
            pendingToken = it.data
            f60.h_2.n
        }
    }

    override fun verifyCode(code: String): x50.a_2 {
        val verification = pendingToken?.let {
            f60.l_2(gigyaManager.verifyEmailCode(it, code))
        }
        // Without a prior requestCode, no verification call is made and x50.a_2.p gets a fresh
        // Exception.
        return verification ?: x50.a_2.p(Exception())
    }
}
