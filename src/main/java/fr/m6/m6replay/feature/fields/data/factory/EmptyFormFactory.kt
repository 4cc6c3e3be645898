/*
 * Implements five form-providing interfaces, and every method throws FormDslErrorException instead
 * of returning a Form. Each exception carries Form's simple class name and the same message. Any
 * caller that asks this class for a form therefore fails at call time and must be ready to handle
 * that exception.
 */
package fr.m6.m6replay.feature.fields.data.factory

import app.form.FormProvider
import app.form.dsl.FormDslProvider
import bootstrap.FormFactory
import com.obnomex.feature.form.data.FormDslErrorException
import com.obnomex.feature.form.domain.model.item.field.ValueField
import profile.ProfileViewModelFactory
import form.Form
import javax.inject.Inject
import registration.RegistrationFormFactory

class EmptyFormFactory @Inject internal constructor() : RegistrationFormFactory, FormProvider, ProfileViewModelFactory, FormDslProvider, FormFactory {

    override fun createCommunicationsForm(): Form = throw FormDslErrorException(Form::class.java.simpleName, "We could not find a form matching this alias")
    override fun createForm(): Form = throw FormDslErrorException(Form::class.java.simpleName, "We could not find a form matching this alias")
    override fun load(): Form = throw FormDslErrorException(Form::class.java.simpleName, "We could not find a form matching this alias")
    override fun getFormDsl(): Form = throw FormDslErrorException(Form::class.java.simpleName, "We could not find a form matching this alias")
    override fun getSecondaryFormDsl(): Form = throw FormDslErrorException(Form::class.java.simpleName, "We could not find a form matching this alias")
    /**
     * additionalFields and email are never read, because the method throws first.
     */
    override fun createRegistrationForm(additionalFields: List<ValueField<*>>, email: String?): Form = throw FormDslErrorException(Form::class.java.simpleName, "We could not find a form matching this alias")
}
