/*
 * Sets up a PreferenceTimeGate from an AdvertisingCapping. The capping type names the preference
 * holding the freeze start time, and its duration in seconds sets the freeze length.
 */
package app.policy

import android.content.Context
import fr.m6.m6replay.feature.layout.model.AdvertisingCapping
import fr.m6.m6replay.feature.time.api.TimeRepository
import java.time.Duration

internal class AdvertisingCappingTimeGate(
    val advertisingCapping: AdvertisingCapping,
    context: Context,
    timeRepository: TimeRepository
) : PreferenceTimeGate(context, timeRepository) {

    override fun preferenceKey(): String {
        // Cappings with the same type share one stored timestamp.
        return advertisingCapping.type
    }

    override fun freezeDuration(): Duration {
        return Duration.ofSeconds(advertisingCapping.durationInSeconds.toLong())
    }
}
