/*
 * Implements LoginFormUseCase, imported under the alias LoginRepository, around an injected
 * GigyaManager; it declares no members of its own.
 */
package com.obnomex.gigya.login

import app.feature.LoginFormUseCase as LoginRepository

import javax.inject.Inject

import account2.AccountRepository as GigyaManager

class GigyaLoginRepository @Inject constructor(
    private val gigyaManager: GigyaManager
) : LoginRepository
