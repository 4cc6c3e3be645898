package fr.m6.tornado.molecule.dateinput

import java.util.Date

/**
 * Checks a date parsed from the input; see [DateInputLayout.setValidator].
 */
interface DateValidator {
    fun validateDate(date: Date): DateValidatorResult
}
