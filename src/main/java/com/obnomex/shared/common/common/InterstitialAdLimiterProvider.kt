/*
 * Provider whose get() builds a new AdLimiter for interstitial ads on each call. It hands
 * ConfigAdLimiterFactory the key names for the last ad timestamp and for the interval in
 * milliseconds.
 */
package com.obnomex.shared.common.common

import com.obnomex.component.ad.limiter.config.ConfigAdLimiterFactory
import com.obnomex.component.ad.limiter.AdLimiter
import javax.inject.Inject
import javax.inject.Provider

/**
 * Build an [AdLimiter] instance.
 *
 */
class InterstitialAdLimiterProvider @Inject constructor(
        private val configAdLimiterFactory: ConfigAdLimiterFactory
) : Provider<AdLimiter> {

    override fun get(): AdLimiter = configAdLimiterFactory
            .create(
                    keyLastAdTimestamp = "last_interstitial_time",
                    keyIntervalMilliseconds = "freezeIntervalInterstitial"
            )
}
