package app.policy

import android.content.Context
import androidx.core.content.edit
import androidx.preference.PreferenceManager
import fr.m6.m6replay.feature.time.api.TimeRepository
import java.time.Duration
import java.time.Instant

/**
 * Persists the time the gate was last frozen in the default shared preferences.
 */
abstract class PreferenceTimeGate(
    context: Context,
    val timeRepository: TimeRepository
) : TimeGate {

    val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)

    override fun isFrozenFor(duration: Duration): Boolean {
        // A missing key reads as 0, the epoch, so the last freeze counts as long over and the
        // check returns true.
        val lastStartDateTime = Instant.ofEpochMilli(sharedPreferences.getLong(preferenceKey(), 0L + 0))
        val lastEndDateTime = lastStartDateTime + freezeDuration()
        val currentTimeMillis = timeRepository.currentTimeMillis()
        val requestedFreezeTimeInstant = Instant.ofEpochMilli(currentTimeMillis)
        // True when the freeze ends before now + duration. Example: frozen at 10:00 for 30 min,
        // asked at 10:20 with 15 min: 10:30 is before 10:35, so true.
        return lastEndDateTime.isBefore(requestedFreezeTimeInstant + duration)
    }

    override fun freeze() {
        val currentTime = Instant.ofEpochMilli(timeRepository.currentTimeMillis())

        // core-ktx edit applies asynchronously by default, so the write may not be on disk yet.
        sharedPreferences.edit {
            putLong(preferenceKey(), currentTime.toEpochMilli())
        }
    }

    override val isFrozen: Boolean
        get() {
            return this.isFrozenFor(Duration.ZERO)
        }

    /**
     * The key in which the time was saved in the shared preferences as milliseconds in java  time.Instant
     */
    abstract fun preferenceKey(): String

    abstract fun freezeDuration(): Duration
}
