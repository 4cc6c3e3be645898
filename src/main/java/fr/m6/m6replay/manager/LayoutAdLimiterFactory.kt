package fr.m6.m6replay.manager

import android.content.Context
import app.policy.AdvertisingCappingTimeGate
import fr.m6.m6replay.feature.layout.model.AdvertisingCapping
import javax.inject.Inject
import fr.m6.m6replay.feature.time.api.TimeRepository

/**
 * Builds the time gates of the layout's advertising cappings from the injected Context and
 * TimeRepository.
 */
class LayoutAdLimiterFactory @Inject constructor(
    val context: Context,
    val timeRepository: TimeRepository,
) {
    internal fun createAdLimiter(capping: AdvertisingCapping): AdvertisingCappingTimeGate =
        AdvertisingCappingTimeGate(capping, context, timeRepository)
}
