/*
 * Builds the registration form from registrationFormFactory when getForm is subscribed to, and
 * hands the Form to RegistrationFormMapper as a side effect before emitting it unchanged.
 */
package com.obnomex.feature.account.data.register

import accountform.RegistrationFormMapper
import app.consent2.FormRepository
import form.Form
import io.reactivex.rxjava3.core.Single
import register.RegistrationFormStore

internal class RegistrationFormRepository(
    private val registrationFormFactory: RegistrationFormStore
) : FormRepository {

    override fun getForm(formId: Any?): Single<Form> = Single
        .create<Form> { emitter ->
            emitter.onSuccess(registrationFormFactory.create(formId))
        }
        .doOnSuccess(
            RegistrationFormMapper
        )
}
