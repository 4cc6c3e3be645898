package com.obnomex.feature.authentication.data.register

import a60.t_2
import form.Form
import app.consent2.FormRepository
import javax.inject.Inject
import registration.RegistrationFormFactory

class RegistrationFormRepository @Inject constructor(private val registrationFormFactory: RegistrationFormFactory) : FormRepository {

    companion object

    /**
     * The caller's data goes to the factory unchanged, so the factory alone decides how to read
     * it, including null.
     */
    override fun loadForm(data: Any?): t_2<Form> {
        return t_2.r {
            registrationFormFactory.create(data)
        }.j {}
    }
}
