/*
 * Fits the email-verification contract over a GigyaManager and holds one pending email value.
 */
package com.obnomex.plugin.gigya.changeemail

import emailverification.EmailVerificationRepository
import account2.AccountRepository as GigyaManager

import javax.inject.Inject

class GigyaEmailVerificationRepository @Inject constructor(
    private val gigyaManager: GigyaManager
) : EmailVerificationRepository {
    /**
     * Null until a caller assigns it, and public and mutable, so any holder of this instance can
     * change it.
     */
    var pendingEmail: String? = null
}
