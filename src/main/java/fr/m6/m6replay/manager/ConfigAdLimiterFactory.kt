package fr.m6.m6replay.manager

import android.content.Context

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
)
