package fr.m6.m6replay.feature.splash.domain.usecase

import config.Config

import fr.m6.m6replay.helper.UpdateCheckResult

import javax.inject.Inject

import app.ui2.MediaFileHelperFactory as UpdaterManager

import util.function.Task2

/**
 * Declares a Task2 yielding UpdateCheckResult, built by injection from an UpdaterManager and a
 * Config, with an empty class body.
 */
class CheckUpdateUseCase @Inject constructor(
        private val updaterManager: UpdaterManager,
        private val config: Config) : Task2<UpdateCheckResult> {
}
