package fr.m6.m6replay.feature.rating.domain.usecase

import config.Config
import javax.inject.Inject
import app.ui2.Indexed
import fr.m6.m6replay.feature.rating.domain.helper.AppRatingPreferencesHelper
import app.timing.ClockRepository
import util.function.Task2

/**
 * Toothpick builds this through its generated factory, resolving all four dependencies from the
 * requesting scope.
 */
class CanShowAppRatingUseCase @Inject constructor(
        private val preferencesHelper: AppRatingPreferencesHelper,
        private val clockRepository: ClockRepository,
        private val config: Config,
        private val coldStartHandler: Indexed
) : Task2<Boolean> {

    override fun execute(): Boolean = canAsk(config.getInt("appRatingFrequency").toLong(), coldStartHandler.index,
        config.getInt("appRatingFreezeInterval").toLong(), preferencesHelper.getLastRequestTimestamp(), clockRepository.currentTimeMillis())

    companion object {
        /**
         * The ask rule (app rating, splash's notification permission): asks on cold starts that are a positive
         * multiple of [frequency] (0 turns asking off), once [freezeIntervalSeconds] have passed since [lastRequestTime].
         */
        fun canAsk(frequency: Long, coldStartNumber: Int, freezeIntervalSeconds: Long, lastRequestTime: Long, now: Long): Boolean =
            frequency != 0L && coldStartNumber > 0 && coldStartNumber % frequency == 0L && lastRequestTime + freezeIntervalSeconds * 1000L < now
    }
}
