@file:JvmName("Calendars")

package app.util4

import java.util.Calendar

fun Calendar.getYearsBetween(calendarComparison: Calendar): Int {
    val years = this.get(1) - calendarComparison.get(1)
    // Fields 1, 2 and 5 are Calendar.YEAR, MONTH and DAY_OF_MONTH. Only full years are
    // counted: a month and day one day later in the comparison calendar turns a difference
    // of 20 into 19.
    return if (this.get(2) > calendarComparison.get(2) || this.get(2) == calendarComparison.get(2) && this.get(5) >= calendarComparison.get(5)) years else years - 1
}
