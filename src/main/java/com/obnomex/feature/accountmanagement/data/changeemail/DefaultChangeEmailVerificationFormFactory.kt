package com.obnomex.feature.accountmanagement.data.changeemail

import emailforms.ChangeEmailVerificationFormFactory
import app.consent2.ChangeEmailResourceProvider
import fr.m6.m6replay.analytics.feature.AccountTaggingPlan
import com.obnomex.feature.form.data.AccountResourceProvider
import com.obnomex.feature.form.data.FormStorageInfo
import form.Form
import javax.inject.Inject
import fr.m6.m6replay.feature.changeemail.DefaultChangeEmailVerificationFormFactory as ChangeEmailVerificationForms

/**
 * All four collaborators are constructor-injected, so its factory must find each of them bound in
 * the requesting scope. Its forms are built as the feature's DefaultChangeEmailVerificationFormFactory
 * builds them, from the same collaborators.
 */
class DefaultChangeEmailVerificationFormFactory @Inject constructor(
        private val accountResourceProvider: AccountResourceProvider,
        private val storageInfo: FormStorageInfo,
        private val changeEmailResourceProvider: ChangeEmailResourceProvider,
        private val taggingPlan: AccountTaggingPlan
) : ChangeEmailVerificationFormFactory {
    private val forms = ChangeEmailVerificationForms(accountResourceProvider, storageInfo, changeEmailResourceProvider, taggingPlan)

    override fun loadForm(email: String?): Form = forms.loadForm(email)

    override fun saveForm(email: String?, errorMessage: String): Form = forms.saveForm(email, errorMessage)
}
