/*
 * Turns the time left until an expiration instant into a label from ExpirationTimeResourceManager.
 * The remaining time is measured against the time from ClockRepository and split into whole days,
 * leftover hours and leftover minutes. The first matching case in a fixed order then picks which
 * label to return.
 */
package fr.m6.m6replay.feature.offline.expiration

import android.annotation.SuppressLint
import app.shared.core.base.offline.expiration.ExpirationTimeResourceManager
import app.timing.ClockRepository
import app.shared.core.base.usecase.format.ExpirationTimeFormatter
import java.time.Duration
import java.time.Instant
import javax.inject.Singleton

/**
 * Formats expiration time (number of remaining time before something expires) as a human readable
 * text.
 */
@Singleton
class DefaultFormatFormatExpirationTimeUseCase(
    private val expirationTimeResourceManager: ExpirationTimeResourceManager,
    private val clockRepository: ClockRepository
) : ExpirationTimeFormatter {

    @SuppressLint("NewApi")
    override fun formatExpirationTime(expirationTime: Instant): String {
        val duration = Duration.between(
            Instant.ofEpochMilli(clockRepository.currentTimeMillis()),
            expirationTime
        )

        // Each unit is truncated after the larger units are taken out, so 1 day 5 h 20 min gives
        // totalDays 1, totalHours 5, totalMinutes 20.
        val totalDays = duration.toDays()
        val subdays = duration.minusDays(totalDays)
        val totalHours = subdays.toHours()
        val subhours = duration.minusDays(totalDays).minusHours(totalHours)
        val totalMinutes = subhours.toMinutes()

        // Order matters: an expired duration is caught before any unit checks. With more than one
        // day only the day count is shown, so 2 d 3 h gives getDaysLabel(2). Anything under one
        // hour, such as 40 min, falls through to the minimum label.
        return when {
            duration.isNegative -> {
                expirationTimeResourceManager.getExpiredLabel()
            }
            totalDays > 1 -> {
                expirationTimeResourceManager.getDaysLabel(totalDays)
            }
            totalDays == 1L && totalHours > 0L -> {
                expirationTimeResourceManager.getDayAndHoursLabel(totalHours)
            }
            totalDays == 1L -> {
                expirationTimeResourceManager.getDayLabel()
            }
            totalHours > 0L -> {
                expirationTimeResourceManager.getHoursAndMinutesLabel(totalHours, totalMinutes)
            }
            else -> {
                expirationTimeResourceManager.getMinimumLabel()
            }
        }
    }
}
