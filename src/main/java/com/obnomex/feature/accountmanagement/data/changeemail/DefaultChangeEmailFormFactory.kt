package com.obnomex.feature.accountmanagement.data.changeemail

import emailforms.ChangeEmailFormFactory
import app.consent2.ChangeEmailResourceProvider
import form.Form
import javax.inject.Inject
import fr.m6.m6replay.feature.changeemail.DefaultChangeEmailFormFactory as ChangeEmailForms

/**
 * Builds its forms as the feature's DefaultChangeEmailFormFactory does, from the same resource
 * provider.
 */
class DefaultChangeEmailFormFactory @Inject constructor(
    private val changeEmailResourceProvider: ChangeEmailResourceProvider
) : ChangeEmailFormFactory {
    override fun loadForm(userEmail: String?): Form =
        ChangeEmailForms(changeEmailResourceProvider).loadForm(userEmail)
}
