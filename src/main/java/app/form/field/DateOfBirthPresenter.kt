/*
 * Drives validation for a date-of-birth form field. dateValidator turns a picked Date into the
 * Calendar stored in the field and into an error-or-empty DateState. listener passes text-level
 * results on, and the editor-action and focus hooks re-check the stored value. Every outcome
 * reaches the host only through the FieldDelegator callbacks.
 */
package app.form.field

import android.content.Context
import android.view.inputmethod.EditorInfo
import hu.welnovik.android.rtlmost.R
import app.date.input.DateState
import app.date.input.DateStateMapper
import app.date.input.DateTextListener
import app.date.input.EmptyDate
import app.date.input.DateInvalid
import com.obnomex.feature.form.domain.model.item.field.profile.DateOfBirthProfileField
import java.util.Calendar
import java.util.Date

class DateOfBirthPresenter(
    val context: Context,
    val field: DateOfBirthProfileField,
    val delegator: FieldDelegator<DateOfBirthProfileField>,
    val onEditorActionListener: () -> Unit
) {
    /**
     * Each Date is stored as a Calendar in field.value. onValueChanged fires only when Calendar
     * equality reports a difference, so picking the same instant with unchanged calendar settings
     * sends no notice. The result is DateInvalid with a message when validation fails, or
     * EmptyDate when it passes.
     */
    val dateValidator = object : DateStateMapper {
        override fun toState(date: Date): DateState {
            val selectedDate = Calendar.getInstance().apply {
                time = date
            }
            if (field.value != selectedDate) {
                field.value = selectedDate

                delegator.onValueChanged(field)
            }

            // A fresh Calendar is validated, so validate never receives the instance now held in
            // field.value.
            val dateToValidate = Calendar.getInstance().apply {
                time = date
            }

            return if (field.validate(dateToValidate).not()) {
                // A field without its own errorMessage falls back to the shared
                // form_field_defaultError string, as validate below does.
                val errorMessage = field.errorMessage ?: context.getString(R.string.form_field_defaultError)

                DateInvalid(errorMessage)
            } else {
                EmptyDate
            }
        }
    }

    val listener = object : DateTextListener {
        override fun onInvalidText(errorMessage: String) {
            delegator.onError(errorMessage)
        }

        override fun onDateSelected(date: Date) {
            delegator.onValid()
        }
    }

    // Every editor action validates the date; only UNSPECIFIED or DONE also run the listener.
    fun onEditorAction(field: DateOfBirthProfileField, actionId: Int): Boolean {
        validate(field.value)
        if (actionId == EditorInfo.IME_ACTION_UNSPECIFIED || actionId == EditorInfo.IME_ACTION_DONE) {
            onEditorActionListener()
        }
        // Returns false whatever the action id.
        return false
    }

    // Leaving the field validates the stored date.
    fun onFocusChanged(field: DateOfBirthProfileField, hasFocus: Boolean) {
        if (!hasFocus) {
            validate(field.value)
        }
    }

    /**
     * A null Calendar is passed straight to field.validate, so the field's own rule decides
     * whether an empty date passes.
     */
    fun validate(dateToValidate: Calendar?) {
        if (field.validate(dateToValidate)) {
            delegator.onValid()
        } else {
            val error = field.errorMessage ?: context.getString(R.string.form_field_defaultError)
            delegator.onError(error)
        }
    }
}
