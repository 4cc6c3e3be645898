/*
 * Email verification repository backed by the injected account repository; its email starts null
 * until something assigns it.
 */
package com.obnomex.gigya.changeemail

import emailverification.EmailVerificationRepository
import account2.AccountRepository as GigyaManager
import javax.inject.Inject

class GigyaEmailVerificationRepository @Inject constructor(
    val gigyaManager: GigyaManager
) : EmailVerificationRepository {

    var email: String? = null
}
