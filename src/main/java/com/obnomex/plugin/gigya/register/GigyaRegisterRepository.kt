/*
 * Implements the register repository contract, with its three collaborators supplied by
 * constructor injection.
 */
package com.obnomex.plugin.gigya.register

import com.obnomex.plugin.gigya.common.GigyaAccountProfileFactory
import platform.RegistrationSourceProvider
import account2.AccountRepository as GigyaManager
import register.RegisterRepository
import javax.inject.Inject

/**
 * Instances come from the matching factory, which resolves each constructor argument from a scope.
 */
class GigyaRegisterRepository
@Inject constructor(
    private val gigyaManager: GigyaManager,
    private val profileFactory: GigyaAccountProfileFactory,
    private val registrationSourceProvider: RegistrationSourceProvider,
) : RegisterRepository
