/*
 * Supplies one object that can be bound for six form factory interfaces, so a single binding
 * answers every form request with a failure instead of a form. Two of those interfaces come in
 * through import aliases: CommunicationsFormFactory is profile.ProfileViewModelFactory and
 * OffersFooterFormFactory is app.form.dsl.FormDslProvider.
 */
package com.obnomex.shared.common.feature.fields.data.factory

import com.obnomex.feature.form.data.FormDslErrorException
import registration.RegistrationFormFactory
import com.obnomex.feature.accountmanagement.data.editaccountinformation.EditAccountInformationFormFactory
import profile.ProfileViewModelFactory as CommunicationsFormFactory
import app.form.dsl.FormDslProvider as OffersFooterFormFactory
import form.Form
import formfactory.AliasFormFactory
import qu.PushNotificationManagementFormFactory
import javax.inject.Inject

/**
 * Fallback that implements every form factory interface at once. It never builds a form: each
 * method throws FormDslErrorException tagged with Form's simple name.
 */
class EmptyFormFactory @Inject constructor() :
    RegistrationFormFactory,
    EditAccountInformationFormFactory,
    CommunicationsFormFactory,
    OffersFooterFormFactory,
    AliasFormFactory,
    PushNotificationManagementFormFactory {

    /**
     * Neither argument is read, so a null email or an empty additionalFields list fails exactly
     * like any other input; callers always get the exception and never a Form.
     */
    override fun createForm(
            emailFieldValue: String?,
            additionalFields: List<*>,
    ): Form = throw FormDslErrorException(
        Form::class.java.simpleName,
        "We could not find a form matching this alias",
    )
    /**
     * Declared as returning Form, but in Kotlin a throw has type Nothing, so the body satisfies
     * the signature without producing a value; every override below has the same shape and the
     * identical message.
     */
    override fun getEditAccountForm(): Form = throw FormDslErrorException(
        Form::class.java.simpleName,
        "We could not find a form matching this alias",
    )
    override fun buildForm(): Form = throw FormDslErrorException(
        Form::class.java.simpleName,
        "We could not find a form matching this alias",
    )
    override fun getForm(): Form = throw FormDslErrorException(
        Form::class.java.simpleName,
        "We could not find a form matching this alias",
    )
    override fun provideForm(): Form = throw FormDslErrorException(
        Form::class.java.simpleName,
        "We could not find a form matching this alias",
    )
    override fun getFormDsl(): Form = throw FormDslErrorException(
        Form::class.java.simpleName,
        "We could not find a form matching this alias",
    )
    override fun getSecondaryFormDsl(): Form = throw FormDslErrorException(
        Form::class.java.simpleName,
        "We could not find a form matching this alias",
    )
}
