package app.timing

import fr.m6.m6replay.feature.time.api.TimeRepository
import javax.inject.Inject
import javax.inject.Singleton

/**
 * [ClockRepository] on the server-synced [TimeRepository], so that expiry checks don't depend on
 * the device's own clock setting.
 */
@Singleton
class DefaultClockRepository @Inject constructor(
    private val timeRepository: TimeRepository
) : ClockRepository {
    override fun currentTimeMillis(): Long = timeRepository.currentTimeMillis()
}
