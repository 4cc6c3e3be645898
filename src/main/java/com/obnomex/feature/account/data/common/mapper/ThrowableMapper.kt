/*
 * Turns a submission failure into a result that either pins error messages to form fields or
 * reports one general error. Only GigyaException details are inspected. Each recognised detail is
 * paired with the first matching email or password field, and unrecognised details are dropped.
 * When nothing can be pinned to a field, the result is a general error without a message.
 */
package com.obnomex.feature.account.data.common.mapper

import android.content.Context
import com.obnomex.feature.form.domain.model.item.field.ValueField
import com.obnomex.feature.form.domain.model.item.field.profile.TextInputProfileField
import com.sollevia.gigya.GigyaException
import fieldfilters.emailFields
import fieldfilters.passwordFields
import formstorage.ErrorTranslator
import gigya.EmailAlreadyUsedError
import gigya.InvalidEmailError
import gigya.InvalidPasswordError
import gigya.UnknownErrorDetail
import maps.toIdentityHashMap
import app.fieldvalidation.ValidationResult as SubmitResult

class ThrowableMapper(
    private val context: Context,
    private val formStorageInfo: ErrorTranslator,
) {
    fun mapThrowable(throwable: Throwable, valueItems: List<ValueField<*>>): SubmitResult {
        if (throwable !is GigyaException) {
            return SubmitResult.General(null)
        }

        val errorDetails = throwable.errorDetails

        //case general error
        if (errorDetails.isNotEmpty() && errorDetails.all { it is UnknownErrorDetail }) {
            return SubmitResult.General(errorDetails.first().getMessage(context))
        }

        // Example: details [InvalidPasswordError, some other detail] give one entry, the first
        // password field paired with its message; the other detail maps to null and is dropped. A
        // form with no password field would leave the map empty.
        val associatedFieldItems = errorDetails.mapNotNull { errorDetail ->
            when (errorDetail) {
                is InvalidEmailError -> if (valueItems.emailFields().firstOrNull() != null) {
                    valueItems.emailFields().first() to errorDetail.getMessage(context)

                } else {
                    // Without a dedicated email field, the message goes to the text input whose
                    // key equals the translator's email key; if there is no such input, the error
                    // is dropped.
                    valueItems.filterIsInstance<TextInputProfileField>()
                        .firstOrNull { it.key == formStorageInfo.getEmailKey() }
                        ?.let { fieldItem -> //fall back to the text input holding the email
                            fieldItem to errorDetail.getMessage(context)
                        }
                }

                is EmailAlreadyUsedError -> if (valueItems.emailFields().firstOrNull() != null) {
                    valueItems.emailFields().first() to errorDetail.getMessage(context)

                } else {
                    valueItems.filterIsInstance<TextInputProfileField>()
                        .firstOrNull { it.key == formStorageInfo.getEmailKey() }
                        ?.let { fieldItem -> //fall back to the text input holding the email
                            fieldItem to errorDetail.getMessage(context)
                        }
                }

                is InvalidPasswordError -> valueItems.passwordFields()
                    .firstOrNull()?.let { it to errorDetail.getMessage(context) }

                else -> null
            }
        }.toIdentityHashMap()

        return if (associatedFieldItems.isNotEmpty()) {
            SubmitResult.Fields(associatedFieldItems)
        } else {
            SubmitResult.General(null)
        }
    }

}
