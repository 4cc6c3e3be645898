/*
 * Gives each thread its own SimpleDateFormat, which is not thread-safe, using US locale and the
 * given time zone.
 */
package app.dateformat

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

class DateFormatThreadLocal(private val pattern: String, private val timeZoneId: String) : ThreadLocal<DateFormat>() {

    override fun initialValue(): DateFormat = SimpleDateFormat(pattern, Locale.US).apply {
        timeZone = TimeZone.getTimeZone(timeZoneId)
    }
}
