package com.obnomex.feature.authentication.data.register

import com.obnomex.feature.form.domain.model.item.field.ValueField
import form.Form
import io.reactivex.Single
import app.consent2.FormRepository
import javax.inject.Inject
import registration.RegistrationFormFactory

class RegistrationFormRepository @Inject constructor(private val registrationFormFactory: RegistrationFormFactory) : FormRepository {

    /**
     * The caller's data goes to the factory as the form's additional fields; data that is not a
     * list, null included, gives none.
     */
    override fun getForm(data: Any?): Single<Form> {
        return Single.fromCallable {
            @Suppress("UNCHECKED_CAST")
            registrationFormFactory.createRegistrationForm(data as? List<ValueField<*>> ?: emptyList(), null)
        }.doOnError {}
    }

    companion object
}
