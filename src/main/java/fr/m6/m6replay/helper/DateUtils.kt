package fr.m6.m6replay.helper

import fr.m6.m6replay.provider.TimeProvider

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Builds a [Date] given the [year], [month] and [day], interpreted in the given [timezone].
 * The time of the day is stripped using [TimeProvider.stripTime].
 *
 * If the given components don't correspond to the local timezone, the returned date may
 * represent a different day once read in the local timezone.
 */
internal fun createDateFromComponents(year: Int, month: Int, day: Int, timezone: TimeZone): Date? {
    // A negative month or a non-positive day means the date is unknown, null is returned then
    return if (month > -1 && day > 0) {
        Calendar.getInstance(timezone).also {
            // Calendar months are zero-based, so month 0 is January, which is why 0 passes the
            // check above. The time of day is still the current one until it is stripped below.
            it.set(year, month, day)
            TimeProvider.stripTime(it)
        }.time
    } else {
        null
    }
}

/**
 * Returns the current date in UTC, formatted with [format].
 */
fun getDateNowUtc(format: String = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"): String {
    // A new formatter per call, since SimpleDateFormat instances are not thread-safe. Locale.US
    // keeps the digits ASCII.
    val dateFormat = SimpleDateFormat(format, Locale.US)
    dateFormat.timeZone = TimeZone.getTimeZone("UTC")
    return dateFormat.format(TimeProvider.currentDate())
}

/**
 * Parses a [dateString] denoting a date, then returns a [Calendar] corresponding
 * to this given date, or null if it can't be parsed.
 *
 * [dateString] should contain three "number" components, in the day, month, year order. All non-digit
 * characters are replaced by spaces before parsing. Assumption is that the string is formatted with
 * respect to the [locale].
 *
 * The date is interpreted in the given [timezone]. If the [dateString] components are
 * not "compatible" with the [timezone] given, the day read in another timezone can differ.
 *
 * [minimumYear] can be used to limit the returned [Calendar] to the given year. No [Calendar] will
 * be returned if the found year (in [dateString]) is lower than the specified one.
 */
internal fun parseDate(
    dateString: String,
    locale: Locale = Locale.getDefault(),
    timezone: TimeZone = TimeProvider.getLocalTimeZone(),
    minimumYear: Int = 1875
): Calendar? {
    // Process the given string date and replace any non-digit characters with space so we can use a 'normal' pattern
    val adjustedDateString = dateString.map { if (it.isDigit()) it else ' ' }.joinToString("").trim()

    // Make sure we respect the 'locale' put in argument as well as the given timezone
    val simpleDateFormat = SimpleDateFormat("dd MM yyyy", locale)
    // Non-lenient parsing makes "31 02 2020" fail instead of rolling over into March. A string
    // such as "12/03/2020" reaches here as "12 03 2020".
    simpleDateFormat.isLenient = false
    simpleDateFormat.timeZone = timezone

    // Return one instance of Calendar which is fine with the given string date
    return try {
        // The calendar uses the formatter's timezone so its fields give back the parsed day.
        Calendar.getInstance(simpleDateFormat.timeZone).apply {
            time = simpleDateFormat.parse(adjustedDateString)
        }.takeIf {
            // A year below minimumYear yields null rather than an exception, like an unparsable
            // string.
            it.get(Calendar.YEAR) >= minimumYear
        }
    } catch (e: ParseException) {
        null
    }
}
