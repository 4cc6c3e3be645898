/*
 * Supplies the navigation auto-refresh expiry by asking the config auto-refresh use case for its
 * strategy under one fixed key; @Singleton lets the injector share one instance.
 */
package fr.m6.m6replay.feature.home.usecase

import expiry.Expiry
import fr.m6.m6replay.component.refresh.GetConfigAutoRefreshStrategyUseCase
import javax.inject.Inject
import javax.inject.Singleton
import util.function.Task2

@Singleton
class GetNavigationAutoRefreshStrategyUseCase @Inject constructor(
    private val configAutoRefreshStrategyUseCase: GetConfigAutoRefreshStrategyUseCase
) : Task2<Expiry> {
    /** The refresh strategy set in the config under "navigationAutoRefreshDelay". */
    override fun execute(): Expiry = configAutoRefreshStrategyUseCase.apply("navigationAutoRefreshDelay")
}
