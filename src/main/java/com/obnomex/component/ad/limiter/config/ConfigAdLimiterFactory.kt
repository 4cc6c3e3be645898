package com.obnomex.component.ad.limiter.config

import android.content.Context

import androidx.core.content.edit

import app.policy.PreferenceTimeGate

import com.obnomex.component.ad.limiter.AdLimiter

import config.Config

import java.time.Duration
import java.util.concurrent.TimeUnit

import javax.inject.Inject

import fr.m6.m6replay.feature.time.api.TimeRepository

/**
 * All three dependencies are kept as private properties, supplied by injection.
 */
class ConfigAdLimiterFactory @Inject constructor(
    private val context: Context,
    private val timeRepository: TimeRepository,
    private val config: Config
) {
    /**
     * A limiter that stores the time of the last ad under [keyLastAdTimestamp] and its interval,
     * in milliseconds, under [keyIntervalMilliseconds].
     */
    fun create(keyLastAdTimestamp: String, keyIntervalMilliseconds: String): AdLimiter =
        ConfigAdLimiter(keyLastAdTimestamp, keyIntervalMilliseconds, config, context, timeRepository)
}

/**
 * Until a value is handed to it, the interval is the central config's value (in seconds) under
 * the interval key.
 */
private class ConfigAdLimiter(
    private val keyLastAdTimestamp: String,
    private val keyIntervalMilliseconds: String,
    private val config: Config,
    context: Context,
    timeRepository: TimeRepository
) : PreferenceTimeGate(context, timeRepository), AdLimiter {

    override fun preferenceKey() = keyLastAdTimestamp

    override fun freezeDuration(): Duration = Duration.ofMillis(
        sharedPreferences.getLong(keyIntervalMilliseconds, TimeUnit.SECONDS.toMillis(config.getInt(keyIntervalMilliseconds).toLong()))
    )

    /** [value] is the interval in seconds, as the central config gives it. */
    override fun updateValue(value: Int) {
        sharedPreferences.edit {
            putLong(keyIntervalMilliseconds, TimeUnit.SECONDS.toMillis(value.toLong()))
        }
    }
}
