package fr.m6.m6replay.feature.profile.factory.delegate

import android.content.Context
import fr.m6.m6replay.feature.fields.model.ValueField
import hu.welnovik.android.rtlmost.R

internal class TextInputFieldViewDelegate<T : ValueField<String>>(
    private val context: Context,
    private val field: T,
    private val delegator: ValueFieldDelegator<T>,
    private val mandatoryHint: String
) {
    /**
     * The value is always written, but listeners fire only when it differs from the previous one,
     * including a change from null.
     */
    fun onTextChanged(value: String) {
        val oldValue: String? = field.value
        field.value = value
        // Notify the changes
        if (value != oldValue) {
            delegator.onFieldValueChanged(field)
        }
    }

    fun validate(value: String?) {
        // Display or clear the error about the value being invalid
        if (field.validate(value)) {
            delegator.clearError()
        } else {
            delegator.showError(field.errorMessage ?: context.getString(R.string.account_field_error))
        }
    }

    fun getHint(): String {
        // The optional hint is built from the mandatory hint through a format string, even when
        // the field is mandatory and it goes unused.
        val optionalHint = context.getString(
            R.string.form_optional_hint,
            mandatoryHint
        )
        // Mark the hint as optional when the field is not mandatory
        return if (field.mandatory) mandatoryHint else optionalHint
    }
}
