/*
 * Supplies form strings and a zip code pattern by looking each one up in the app's string
 * resources through the injected Context. Every property is a getter, so each read performs a
 * fresh lookup and follows the Context's current configuration rather than a value cached at
 * construction.
 */
package com.obnomex.feature.form.data

import android.content.Context
import com.obnomex.feature.form.data.AccountResourceProvider
import hu.welnovik.android.rtlmost.R
import javax.inject.Inject

class DefaultAccountResourceProvider @Inject constructor(
    private val context: Context
) : AccountResourceProvider {

    override val passwordDefaultError: String
        get() = context.getString(R.string.form_password_defaultError)

    override val fieldMaxLengthError: String
        get() = context.getString(R.string.account_fieldMaxLength_error)

    override val birthdateHint: String
        get() = context.getString(R.string.form_birthdate_hint)

    override val emailNotValidError: String
        get() = context.getString(R.string.form_emailNotValid_error)

    override val zipCodeNotValidError: String
        get() = context.getString(R.string.form_zipCodeNotValid_error)

    override val firstNameTitle: String
        get() = context.getString(R.string.form_firstName_title)

    override val lastNameTitle: String
        get() = context.getString(R.string.form_lastName_title)

    override val emailTitle: String
        get() = context.getString(R.string.form_email_title)

    override val passwordTitle: String
        get() = context.getString(R.string.form_password_title)

    override val genderTitle: String
        get() = context.getString(R.string.form_gender_title)

    override val zipCodeHint: String
        get() = context.getString(R.string.form_zipCode_hint)

    /**
     * Returns the pattern as plain text from a string resource, so it can vary with resource
     * qualifiers; callers must compile it themselves.
     */
    override val zipCodeRegex: String
        get() = context.getString(R.string.form_zip_code_reg)
}
