package com.obnomex.component.ad.limiter.config

import android.content.Context

import config.Config

import javax.inject.Inject

import fr.m6.m6replay.feature.time.api.TimeRepository

/**
 * All three dependencies are kept as private properties, supplied by injection.
 */
class ConfigAdLimiterFactory @Inject constructor(
    private val context: Context,
    private val timeRepository: TimeRepository,
    private val config: Config
)
