package clock

import app.timing.ClockRepository
import fr.m6.m6replay.feature.time.api.TimeRepository
import java.time.Instant
import java.util.Calendar
import java.util.Date

/**
 * Calendars, dates and instants at the time or clock repository's current time (calendars in its time zone).
 */
object CalendarFactory {
    @JvmStatic
    fun create(timeRepository: TimeRepository): Calendar =
        Calendar.getInstance(timeRepository.getTimeZone()).apply { timeInMillis = timeRepository.currentTimeMillis() }

    @JvmStatic
    fun currentDate(timeRepository: TimeRepository): Date = Date(timeRepository.currentTimeMillis())

    @JvmStatic
    fun currentInstant(clockRepository: ClockRepository): Instant = Instant.ofEpochMilli(clockRepository.currentTimeMillis())
}
