/*
 * Declares a formatter contract that turns a Long duration into short, long and relative display
 * strings.
 */
package duration

interface  DurationFormatter {
    fun  getDisplayName(): String
    fun  formatShortDuration(duration: Long): String
    fun  formatLongDuration(duration: Long): String
    fun  formatRelativeDuration(duration: Long): String
}
