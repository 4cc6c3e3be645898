/*
 * Declares an injectable VideoSettingsRepository implementation built from a VideoSettingsServer
 * and a DispatcherProvider. The declaration adds no members of its own.
 */
package com.obnomex.feature.player.data.track.preferences.remote.repository

import com.obnomex.feature.player.data.track.preferences.remote.api.VideoSettingsServer
import com.obnomex.utils.coroutines.DispatcherProvider
import javax.inject.Inject
import videosettings.VideoSettingsRepository

class VideoSettingsRepositoryImpl @Inject constructor(
    private val videoSettingsServer: VideoSettingsServer,
    private val dispatcher: DispatcherProvider,
) : VideoSettingsRepository
