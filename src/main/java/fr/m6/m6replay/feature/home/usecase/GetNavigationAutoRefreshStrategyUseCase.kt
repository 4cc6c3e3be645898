package fr.m6.m6replay.feature.home.usecase

import expiry.Expiry
import fr.m6.m6replay.component.refresh.GetConfigAutoRefreshStrategyUseCase
import javax.inject.Inject
import javax.inject.Singleton
import function.Task

@Singleton
class GetNavigationAutoRefreshStrategyUseCase @Inject constructor(
    private val configAutoRefreshStrategyUseCase: GetConfigAutoRefreshStrategyUseCase
) : Task<Expiry>
