/*
 * Turns a thrown error into a result the form can show. Only AccountException is examined: if
 * every validation error is a GlobalError, the first one's text becomes a generic message;
 * otherwise email and password errors are attached to the matching form field and collected into
 * FieldErrors. Any other throwable, or an account error that matches no field, gives a
 * GenericError with no text.
 */
package com.obnomex.component.account.domain.exception

import accounterror.EmailFieldError
import accounterror.ThrowableMapper
import android.content.Context
import com.obnomex.feature.form.data.FormStorageInfo
import com.obnomex.feature.form.domain.model.item.field.ValueItem
import fr.m6.m6replay.feature.account.EmailError
import formerror.GlobalError
import account2.PasswordError
import fieldfilters.emailFields
import fieldfilters.passwordFields
import formfields.textProfileFields
import maps.toIdentityHashMap
import javax.inject.Inject
import mapping.FieldErrors
import mapping.GenericError
import mapping.MappingResult

class ThrowableMapperImpl @Inject constructor(
    private val context: Context,
    private val formStorageInfo: FormStorageInfo
) : ThrowableMapper {
    override fun mapThrowable(throwable: Throwable, valueItems: List<ValueItem<*>>): MappingResult {
        return when {
            throwable is AccountException -> {
                val validationErrors = throwable.validationErrors
                // The emptiness check is needed because all{} is true on an empty collection, and
                // first() would then throw.
                if ((validationErrors.isNotEmpty()) && validationErrors.all { it is GlobalError }) {
                    GenericError(validationErrors.first().toText(context))
                } else {
                    val fieldErrors = validationErrors
                        .mapNotNull { error ->
                            when (error) {
                                is EmailError, is EmailFieldError -> {
                                    // Email errors go to the first email field; if the form has
                                    // none, they go to the text profile field whose key equals the
                                    // form storage key.
                                    val field = valueItems.emailFields().firstOrNull()
                                        ?: valueItems.textProfileFields
                                            .firstOrNull { it.key == formStorageInfo.key }
                                    field?.let { it to error.toText(context) }
                                }

                                is PasswordError -> {
                                    // A password error is dropped by mapNotNull when the form has
                                    // no password field.
                                    val field = valueItems.passwordFields().firstOrNull()
                                    field?.let { it to error.toText(context) }
                                }

                                else -> null
                            }
                        }
                        .toIdentityHashMap()
                    // An account error none of whose entries found a field falls back to a generic
                    // error without text.
                    if (fieldErrors.isNotEmpty()) {
                        FieldErrors(fieldErrors)
                    } else GenericError(null)
                }
            }

            else -> GenericError(null)
        }
    }
}
