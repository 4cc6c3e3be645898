/*
 * Builds the login form from loginFormFactory and userManager each time getForm is subscribed to,
 * and passes the built Form to LoginFormMapper as a side effect before it is emitted.
 */
package com.obnomex.feature.account.data.login

import accountform.LoginFormFields
import app.consent2.FormRepository
import formmapper.LoginFormMapper
import form.Form
import io.reactivex.rxjava3.core.Single
import user.LoginFormStore

internal class LoginFormRepository(
    private val loginFormFactory: LoginFormFields,
    private val userManager: LoginFormStore
) : FormRepository {

    /**
     * Single.create defers the factory call until subscription. An exception thrown by create
     * becomes the Single's error, and doOnSuccess leaves the emitted Form unchanged.
     */
    override fun getForm(formId: Any?): Single<Form> = Single.create<Form> { emitter ->
        emitter.onSuccess(loginFormFactory.create(formId, userManager))
    }.doOnSuccess(LoginFormMapper)
}
