/*
 * Maps a long config value, read by key, to an auto-refresh strategy.
 */
package com.obnomex.component.layout.domain.refresh

import autorefresh.Always
import autorefresh.AutoRefreshStrategy
import autorefresh.Interval
import autorefresh.Never
import config.Config
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class GetConfigAutoRefreshStrategyUseCase @Inject constructor(
    private val config: Config
) {
    fun getAutoRefreshStrategy(key: String) : AutoRefreshStrategy {
        val configValue = config.getLong(key)
        // 0 means Always, a positive value is a delay in seconds (300 gives Interval(300,
        // SECONDS)), and a negative value means Never.
        return when {
            configValue == 0L -> Always
            configValue > 0L -> Interval(configValue, TimeUnit.SECONDS)
            else -> Never
        }
    }
}
