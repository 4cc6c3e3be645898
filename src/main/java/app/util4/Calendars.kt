@file:JvmName("Calendars")

package app.util4

import java.util.Calendar

fun Calendar.getYearsBetween(calendarComparison: Calendar): Int {
    val years = this.get(Calendar.YEAR) - calendarComparison.get(Calendar.YEAR)
    // Only full years are counted: a month and day one day later in the comparison calendar
    // turns a difference of 20 into 19.
    return if (this.get(Calendar.MONTH) > calendarComparison.get(Calendar.MONTH) || this.get(Calendar.MONTH) == calendarComparison.get(Calendar.MONTH) && this.get(Calendar.DAY_OF_MONTH) >= calendarComparison.get(Calendar.DAY_OF_MONTH)) years else years - 1
}
