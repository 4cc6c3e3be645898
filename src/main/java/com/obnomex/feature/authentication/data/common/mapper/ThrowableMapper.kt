/*
 * Turns a failure from the account backend into a form ValidationResult. Non-Gigya throwables, and
 * errors that match no form field, yield a ValidationError with no message. Restricted accounts
 * and all-generic error lists yield one form-level message. Otherwise each email-type or password
 * error is attached to its form field and returned as FieldsError.
 */
package com.obnomex.feature.authentication.data.common.mapper

import android.content.Context
import account2.AccountGenericError
import account2.InvalidRequestError
import account2.MessageError
import account2.PasswordError
import com.obnomex.feature.form.domain.model.item.field.EmailInputField
import com.obnomex.feature.form.domain.model.item.field.PasswordInputField
import com.obnomex.feature.form.domain.model.item.field.ValueField
import com.obnomex.feature.form.domain.model.item.field.profile.TextInputProfileField
import com.sollevia.gigya.AccountAccessRestrictedException
import com.sollevia.gigya.GigyaException
import app.fieldvalidation.ValidationResult
import com.obnomex.feature.form.data.FormStorageInfo
import javax.inject.Inject
import maps.toIdentityHashMap
import hu.welnovik.android.rtlmost.R

class ThrowableMapper @Inject constructor(private val context: Context, private val formStorageInfo: FormStorageInfo) {

    fun mapThrowable(throwable: Throwable, valueItems: List<ValueField<*>>): ValidationResult {
        if (throwable !is GigyaException) {
            return ValidationResult.ValidationError(null)
        }
        // This check is only reached for throwables that are also GigyaException, since the check
        // above returns first.
        if (throwable is AccountAccessRestrictedException) {
            return ValidationResult.ValidationError(context.getString(R.string.account_accessRestricted_error))
        }

        val errors = throwable.errors
        // all{} is true for an empty list, so the isNotEmpty guard keeps an empty error list out
        // of this branch; that list then maps to nothing and ends as ValidationError(null).
        if (errors.isNotEmpty() && errors.all { it is AccountGenericError }) {
            // only generic errors, display the message of the first one
            return ValidationResult.ValidationError(errors.first().getErrorMessage(context))
        }

        // Errors matching no field are dropped; e.g. [AccountGenericError, PasswordError] on a
        // form with a password field gives FieldsError holding only that field's message.
        val fieldErrors = errors.mapNotNull { error ->
            when (error) {
                is InvalidRequestError, is MessageError -> {
                    // Email field, else the profile text field stored where the form expects it
                    val formField: ValueField<*>? = valueItems
                        .filterIsInstance<EmailInputField>().firstOrNull()
                        ?: valueItems.filterIsInstance<TextInputProfileField>().firstOrNull { it.storage == formStorageInfo.emailStorage() }
                    formField?.let { it to error.getErrorMessage(context) }
                }
                is PasswordError -> valueItems.filterIsInstance<PasswordInputField>().firstOrNull()
                    ?.let { it to error.getErrorMessage(context) }
                else -> null
            }
        }.toIdentityHashMap()

        return if (fieldErrors.isNotEmpty()) {
            ValidationResult.FieldsError(fieldErrors)
        } else {
            ValidationResult.ValidationError(null)
        }
    }
}
