/*
 * Binds the reset-password domain interface to a class built around an injected GigyaManager.
 */
package com.obnomex.plugin.gigya.resetpassword

import javax.inject.Inject

import account2.AccountRepository as GigyaManager

import com.obnomex.feature.authentication.domain.resetpassword.ResetPasswordRepository

class GigyaResetPasswordRepository @Inject constructor(private val gigyaManager: GigyaManager) :
    ResetPasswordRepository
