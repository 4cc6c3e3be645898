package com.obnomex.feature.authentication.data.register

import android.os.Bundle
import com.obnomex.feature.form.domain.model.ArgsFields
import form.Form
import io.reactivex.Single
import app.consent2.FormRepository
import javax.inject.Inject
import registration.RegistrationFormFactory

class RegistrationFormRepository @Inject constructor(private val registrationFormFactory: RegistrationFormFactory) : FormRepository {

    /**
     * The caller's data is the register screen's Bundle: the offer's additional fields and the
     * e-mail to start with; data that is not a Bundle, null included, gives neither.
     */
    override fun getForm(data: Any?): Single<Form> {
        return Single.fromCallable {
            val bundle = data as? Bundle
            registrationFormFactory.createRegistrationForm(
                bundle?.getParcelable<ArgsFields>("ARGS_ADDITIONAL_FIELDS")?.fields ?: emptyList(), bundle?.getString("ARGS_INITIAL_EMAIL")
            )
        }.doOnError {}
    }

    companion object
}
