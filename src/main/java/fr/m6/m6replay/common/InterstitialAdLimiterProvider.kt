/*
 * Gives a ConfigTimeGate for interstitial ads on each get, created anew by ConfigAdLimiterFactory
 * from two interstitial-specific keys.
 */
package fr.m6.m6replay.common

import fr.m6.m6replay.manager.ConfigAdLimiterFactory
import app.policy.ConfigTimeGate
import javax.inject.Inject
import javax.inject.Provider

class InterstitialAdLimiterProvider @Inject constructor(private val configAdLimiterFactory: ConfigAdLimiterFactory) : Provider<ConfigTimeGate> {
    override fun get() = configAdLimiterFactory.create("last_interstitial_time", "freezeIntervalInterstitial")
}
