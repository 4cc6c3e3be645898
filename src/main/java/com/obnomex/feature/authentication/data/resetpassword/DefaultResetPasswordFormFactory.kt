/*
 * Declares the default reset-password form factory, which gets a reset-password resource provider,
 * an email validator and an account resource provider through its constructor.
 */
package com.obnomex.feature.authentication.data.resetpassword

import com.obnomex.feature.form.data.AccountResourceProvider

import resetpassword.ResetPasswordFormFactory
import passwordreset.ResetPasswordResourceProvider

import javax.inject.Inject

import app.fieldvalidation.EmailValidator

/**
 * The EmailValidator here is the app.fieldvalidation type.
 */
class DefaultResetPasswordFormFactory @Inject constructor(
    val resetPasswordResourceProvider: ResetPasswordResourceProvider,
    val emailValidator: EmailValidator,
    val accountResourceProvider: AccountResourceProvider
) : ResetPasswordFormFactory
