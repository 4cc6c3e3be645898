package fr.m6.m6replay.manager

import android.content.Context
import javax.inject.Inject
import fr.m6.m6replay.feature.time.api.TimeRepository

/**
 * Only holds the injected Context and TimeRepository as read-only properties.
 */
class LayoutAdLimiterFactory @Inject constructor(
    val context: Context,
    val timeRepository: TimeRepository,
) {
}
