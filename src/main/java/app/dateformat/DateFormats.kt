/*
 * Shared UTC ISO-8601 formats, with and without milliseconds; call get() on each thread.
 */
package app.dateformat

object DateFormats {
    val secondsFormat = DateFormatThreadLocal("yyyy-MM-dd'T'HH:mm:ss'Z'", "UTC")
    val millisFormat = DateFormatThreadLocal("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "UTC")
}
