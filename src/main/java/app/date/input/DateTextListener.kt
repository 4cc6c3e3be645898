/*
 * Receives either rejected text or a selected date.
 */
package app.date.input

import java.util.Date

interface DateTextListener {
    fun onInvalidText(text: String)
    fun onDateSelected(date: Date)
}
