package fr.m6.m6replay.manager

import android.content.Context

import app.policy.ConfigTimeGate

import fr.m6.m6replay.feature.time.api.TimeRepository

import config.Config

import javax.inject.Inject

/**
 * Stores its three dependencies privately and is built by its Toothpick factory.
 */
class ConfigAdLimiterFactory @Inject constructor(
        private val context: Context,
        private val timeRepository: TimeRepository,
        private val config: Config
) {
    /**
     * A limiter that stores its last freeze time under preferenceKey and reads its freeze
     * interval, in seconds, from the config value freezeKey.
     */
    internal fun create(preferenceKey: String, freezeKey: String): ConfigTimeGate =
            ConfigTimeGate(preferenceKey, freezeKey, config, context, timeRepository)
}
