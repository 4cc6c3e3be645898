package clock

import fr.m6.m6replay.feature.time.api.TimeRepository
import java.util.Calendar
import java.util.Date

/**
 * Calendars and dates at the time repository's current time, in its time zone.
 */
object CalendarFactory {
    @JvmStatic
    fun create(timeRepository: TimeRepository): Calendar =
        Calendar.getInstance(timeRepository.getTimeZone()).apply { timeInMillis = timeRepository.currentTimeMillis() }

    @JvmStatic
    fun currentDate(timeRepository: TimeRepository): Date = Date(timeRepository.currentTimeMillis())
}
