package com.obnomex.feature.player.data.track.preferences.remote.api

/**
 * Retrofit endpoint of the user's video settings that VideoSettingsServer creates; its callers
 * call no request of it yet.
 */
interface VideoSettingsEndpoint
