/*
 * Supplies the layout auto-refresh Expiry by passing a fixed config key to the config
 * refresh-strategy use case.
 */
package fr.m6.m6replay.feature.layout.usecase

import util.function.Task2
import expiry.Expiry
import fr.m6.m6replay.component.refresh.GetConfigAutoRefreshStrategyUseCase
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class GetLayoutAutoRefreshStrategyUseCase @Inject constructor(
    private val configAutoRefreshStrategyUseCase: GetConfigAutoRefreshStrategyUseCase
) : Task2<Expiry> {
    /** The refresh strategy set in the config under "layoutAutoRefreshDelay". */
    override fun execute(): Expiry = configAutoRefreshStrategyUseCase.apply("layoutAutoRefreshDelay")
}
