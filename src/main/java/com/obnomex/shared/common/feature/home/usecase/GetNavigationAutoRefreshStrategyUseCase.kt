/*
 * Declares a singleton use case that only holds a config auto-refresh strategy use case and
 * exposes no members.
 */
package com.obnomex.shared.common.feature.home.usecase

import com.obnomex.component.layout.domain.refresh.GetConfigAutoRefreshStrategyUseCase
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class GetNavigationAutoRefreshStrategyUseCase @Inject constructor(
    private val configAutoRefreshStrategyUseCase: GetConfigAutoRefreshStrategyUseCase,
)
