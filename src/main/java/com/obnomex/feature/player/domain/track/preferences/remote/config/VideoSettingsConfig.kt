package com.obnomex.feature.player.domain.track.preferences.remote.config

/**
 * The video settings server's configuration; its implementation adds no member.
 */
interface VideoSettingsConfig
