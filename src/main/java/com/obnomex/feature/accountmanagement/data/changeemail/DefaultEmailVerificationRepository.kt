package com.obnomex.feature.accountmanagement.data.changeemail

import account2.AccountRepository as GigyaManager
import io.reactivex.Completable
import emailverification.EmailVerificationRepository
import javax.inject.Inject

class DefaultEmailVerificationRepository @Inject constructor(
    private val gigyaManager: GigyaManager
) : EmailVerificationRepository {

    /**
     * Only requestCode sets this. It stays reused until the next request overwrites it.
     */
    private var pendingToken: String? = null

    override fun requestCode(email: String?): Completable {
        // Keeps the response data for the verification, then completes
        return gigyaManager.requestEmailVerificationCode(email).flatMapCompletable {
            pendingToken = it.data
            Completable.complete()
        }
    }

    override fun verifyCode(code: String): Completable {
        val verification = pendingToken?.let {
            gigyaManager.verifyEmailCode(it, code).ignoreElement()
        }
        // Without a prior requestCode, no verification call is made and Completable.error gets a fresh
        // Exception.
        return verification ?: Completable.error(Exception())
    }
}
