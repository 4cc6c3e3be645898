/*
 * Asks every strategy in the collection whether an update is available, then wraps the first
 * positive answer, paired with the strategy that gave it, as the domain UpdateAvailable. Otherwise
 * it returns NoUpdate.
 */
package com.obnomex.feature.updater

import domain.CheckAllStrategiesForUpdaterResultUseCase
import domain.NoUpdate
import domain.UpdateAvailable
import fr.m6.m6replay.helper.UpdateCheckResult
import domain.UpdaterStrategyCollection
import javax.inject.Inject
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.toList

/**
 * All strategies run in turn before the choice is made. If one throws, catch ends the flow
 * quietly, so only pairs gathered before it are kept and later strategies are never asked.
 */
class DefaultCheckAllStrategiesForUpdaterResultUseCase @Inject constructor(
    private val strategies: UpdaterStrategyCollection
) : CheckAllStrategiesForUpdaterResultUseCase {

    // Runs every strategy and keeps the first available update, if any
    override suspend fun checkAllStrategies(): UpdateCheckResult =
        strategies.getStrategies().asFlow()
            .map { strategy -> strategy to strategy.checkUpdateAvailability() }
            .catch { }
            .toList()
            .firstOrNull { it.second is updater.UpdateAvailable }
            ?.let { (strategy, found) -> found as updater.UpdateAvailable
                // The cast holds because firstOrNull only keeps pairs whose second is
                // updater.UpdateAvailable. For answers no, yes, yes, the second strategy wins,
                // while an empty collection gives NoUpdate.
                UpdateAvailable(UpdateCheckResult.UpdateInfo(strategy, found)) } ?: NoUpdate

}
