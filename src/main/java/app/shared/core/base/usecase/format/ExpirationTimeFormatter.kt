package app.shared.core.base.usecase.format

import java.time.Instant

/**
 * Formats the time left before an expiration as text.
 */
interface ExpirationTimeFormatter {
    fun formatExpirationTime(expirationTime: Instant): String
}
