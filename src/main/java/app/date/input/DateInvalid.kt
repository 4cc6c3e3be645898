/*
 * Invalid date state carrying the error text shown for it.
 */
package app.date.input

data class DateInvalid(val error: String) : DateState()
