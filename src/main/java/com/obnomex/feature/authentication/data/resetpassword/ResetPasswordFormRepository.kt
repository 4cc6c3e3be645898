package com.obnomex.feature.authentication.data.resetpassword

import resetpassword.ResetPasswordFormFactory

import ge0.x_2

import javax.inject.Inject

import app.consent2.FormRepository

import ue0.z_2

import formfunction.ResetPasswordFormFunction

/**
 * Datasource to access reset password presentation data
 *
 */
class ResetPasswordFormRepository @Inject constructor(
    val resetPasswordFormRepository: ResetPasswordFormFactory
): FormRepository {

    /**
     * Each call wraps this repository and the key in a new function object. The key may be null
     * and is passed on as is.
     */
    override fun getForm(key: Any?): x_2<Form> {
        return ResetPasswordFormFunction(3, this, key)
            .let(::z_2)
    }

    companion object
}
