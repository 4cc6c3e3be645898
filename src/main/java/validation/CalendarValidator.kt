/*
 * Validator for Calendar values, with no members of its own.
 */
package validation

import java.util.Calendar

interface CalendarValidator : Validator<Calendar>
