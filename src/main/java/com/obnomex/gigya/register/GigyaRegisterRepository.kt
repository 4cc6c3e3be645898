package com.obnomex.gigya.register

import com.obnomex.gigya.common.GigyaAccountProfileFactory
import javax.inject.Inject
import account2.AccountRepository as GigyaManager
import platform.RegistrationSourceProvider
import registration.RegisterRepository

/**
 * Dependencies are public vals, so any holder of this type can reach them directly.
 */
class GigyaRegisterRepository @Inject constructor(
    val gigyaManager: GigyaManager,
    val profileFactory: GigyaAccountProfileFactory,
    val registrationSourceProvider: RegistrationSourceProvider
) : RegisterRepository
