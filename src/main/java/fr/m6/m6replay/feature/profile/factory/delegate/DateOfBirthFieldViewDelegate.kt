/*
 * Checks date-of-birth input against a fixed range and the field's own rule, and copies accepted
 * dates into the field. Dates outside 1875 to creation time get the generic error from validator,
 * while others get the field's message if its rule fails. listener then shows or clears the error
 * through the delegator, and it stores the date and notifies only when the date changed. On
 * unreadable input it resets the value to null.
 */
package fr.m6.m6replay.feature.profile.factory.delegate

import android.content.Context
import fr.m6.m6replay.feature.fields.model.field.DateOfBirthProfileField
import fr.m6.tornado.molecule.dateinput.DateInputLayoutListener
import fr.m6.tornado.molecule.dateinput.DateInvalid
import fr.m6.tornado.molecule.dateinput.DateValid
import fr.m6.tornado.molecule.dateinput.DateValidator
import fr.m6.tornado.molecule.dateinput.DateValidatorResult
import hu.welnovik.android.rtlmost.R
import java.util.Calendar
import java.util.Date

internal class DateOfBirthFieldViewDelegate(
    private val context: Context,
    private val field: DateOfBirthProfileField,
    private val delegator: ValueFieldDelegator<DateOfBirthProfileField>
) {

    /**
     * The upper bound is fixed when the delegate is created and is not read again on each check.
     */
    private val maxDate = Calendar.getInstance()

    /**
     * Only the year changes, so the bound keeps the current month, day and time.
     */
    private val minDate = Calendar.getInstance().apply {
        set(Calendar.YEAR, 1875)
    }

    val listener: DateInputLayoutListener = object : DateInputLayoutListener {
        override fun onDateValid(date: Date) {
            val calendarDate = Calendar.getInstance()
            calendarDate.time = date
            // Display or clear the error about the value being invalid
            if (field.validate(calendarDate)) {
                delegator.clearError()
            } else {
                delegator.showError(field.errorMessage)
            }
            // Update field value if it changed
            if (field.value != calendarDate) {
                field.value = calendarDate
                delegator.onFieldValueChanged(field)
            }
        }

        override fun onDateInvalid() {
            // This notifies even when the value was already null.
            field.value = null
            delegator.onFieldValueChanged(field)
        }
    }

    val validator: DateValidator = object : DateValidator {
        override fun validateDate(date: Date): DateValidatorResult {
            val calendarDate = Calendar.getInstance()
            calendarDate.time = date

            return if (calendarDate >= minDate && calendarDate <= maxDate) {
                if (!field.validate(calendarDate)) {
                    DateInvalid(field.errorMessage ?: context.getString(R.string.account_field_error))
                } else {
                    DateValid
                }
            } else {
                DateInvalid(context.getString(R.string.account_field_error))
            }
        }
    }
}
