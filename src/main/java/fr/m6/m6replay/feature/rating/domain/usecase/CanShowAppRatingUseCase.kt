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

    /**
     * Asks on cold starts that are a positive multiple of appRatingFrequency (0 turns asking off),
     * once appRatingFreezeInterval seconds have passed since the last request.
     */
    override fun execute(): Boolean {
        val frequency = config.getInt("appRatingFrequency")
        val coldStartNumber = coldStartHandler.index
        val freezeInterval = config.getInt("appRatingFreezeInterval") * 1000L
        return frequency != 0 && coldStartNumber > 0 && coldStartNumber % frequency == 0 &&
            preferencesHelper.getLastRequestTimestamp() + freezeInterval < clockRepository.currentTimeMillis()
    }
}
