package fr.m6.m6replay.manager

import android.content.Context
import javax.inject.Inject
import time.TimeRepository

/**
 * Only holds the injected Context and TimeRepository as read-only properties.
 */
class LayoutAdLimiterFactory @Inject constructor(
    val context: Context,
    val timeRepository: TimeRepository,
) {
}
