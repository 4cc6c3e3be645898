/*
 * Singleton holder for a GetConfigAutoRefreshStrategyUseCase received by constructor injection.
 */
package com.obnomex.component.layout.domain.refresh

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class GetLayoutAutoRefreshStrategyUseCase @Inject constructor(
    private val configAutoRefreshStrategyUseCase: GetConfigAutoRefreshStrategyUseCase
)
