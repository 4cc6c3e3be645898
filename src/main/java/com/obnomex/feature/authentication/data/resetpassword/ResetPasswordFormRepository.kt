/*
 * Supplies the reset-password form as a Single. getForm wraps a ResetPasswordFormFunction, built
 * from 3, this repository and the key, in SingleFromCallable. The function therefore runs on each
 * subscription, and its return value is emitted as the form.
 */
package com.obnomex.feature.authentication.data.resetpassword

import resetpassword.ResetPasswordFormFactory

import io.reactivex.rxjava3.core.Single

import javax.inject.Inject

import app.consent2.FormRepository

import io.reactivex.rxjava3.internal.operators.single.SingleFromCallable

import formfunction.ResetPasswordFormFunction

/**
 * Datasource to access reset password presentation data
 *
 */
class ResetPasswordFormRepository @Inject constructor(
    val resetPasswordFormRepository: ResetPasswordFormFactory
): FormRepository {

    override fun getForm(key: Any?): Single<Form> {
        // If the callable throws, SingleFromCallable sends the exception to the subscriber as an
        // error.
        return ResetPasswordFormFunction(3, this, key)
            .let(::SingleFromCallable)
    }

    companion object
}
