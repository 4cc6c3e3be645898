package com.obnomex.feature.accountmanagement.data.editaccountinformation

import com.obnomex.feature.form.data.FormDslErrorException
import form.Form

/**
 * Builds the form of the edit-account-information screen, which EditAccountInformationFormRepository
 * then fills with the values already stored.
 */
interface EditAccountInformationFormFactory {
    @Throws(FormDslErrorException::class)
    fun getEditAccountForm(): Form
}
