/*
 * Shows the field's error message, or the generic account error when the field has none, whenever
 * the field's rule rejects the value, and clears the error otherwise. The value itself is never
 * stored here.
 */
package fr.m6.m6replay.feature.profile.factory.delegate

import android.content.Context
import fr.m6.m6replay.feature.fields.model.field.PasswordInputField
import hu.welnovik.android.rtlmost.R

internal class PasswordInputFieldViewDelegate(
    private val context: Context,
    private val field: PasswordInputField,
    private val delegator: ValueFieldDelegator<PasswordInputField>
) {
    fun validate(value: String) {
        // Display or clear the error about the value being invalid
        if (field.validate(value)) {
            delegator.clearError()
        } else {
            delegator.showError(field.errorMessage ?: context.getString(R.string.account_field_error))
        }
    }
}
