/*
 * Mutable pair of a text and an integer position.
 */
package app.date.input

data class DateText(var text: String, var position: Int)
