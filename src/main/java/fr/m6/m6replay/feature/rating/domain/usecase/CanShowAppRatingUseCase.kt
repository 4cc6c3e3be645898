package fr.m6.m6replay.feature.rating.domain.usecase

import config.Config
import javax.inject.Inject
import app.ui2.PreferencesColdStartHandler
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
        private val coldStartHandler: PreferencesColdStartHandler
) : Task2
