/*
 * Turns an expiry instant into the text for the time left. It measures from clockRepository's
 * current time and hands the largest nonzero unit to ExpirationTimeResourceManager.
 */
package fr.m6.m6replay.feature.offline.expiration

import expiration.ExpirationTimeResourceManager
import java.time.Duration
import java.time.Instant
import javax.inject.Inject
import javax.inject.Singleton
import app.timing.ClockRepository

@Singleton
class FormatExpirationTimeUseCase @Inject constructor(
    val expirationTimeResourceManager: ExpirationTimeResourceManager,
    val clockRepository: ClockRepository
) {
    /**
     * The time left until [expirationTime]: whole days, else hours, else minutes; passed, the
     * expired text.
     */
    operator fun invoke(expirationTime: Instant): String? {
        val duration = Duration.between(Instant.ofEpochMilli(clockRepository.currentTimeMillis()), expirationTime)
        // Each unit truncates. With 26 h left, toDays() is 1, so the day text gets 1. With 90 min
        // left, the hour text gets 1. With 59 s left, or at the exact expiry instant, the minute
        // text gets 0.
        return when {
            duration.isNegative -> expirationTimeResourceManager.getDisplayName()
            duration.toDays() > 0 -> expirationTimeResourceManager.formatLongDuration(duration.toDays())
            duration.toHours() > 0 -> expirationTimeResourceManager.formatShortDuration(duration.toHours())
            else -> expirationTimeResourceManager.formatRelativeDuration(duration.toMinutes())
        }
    }
}
