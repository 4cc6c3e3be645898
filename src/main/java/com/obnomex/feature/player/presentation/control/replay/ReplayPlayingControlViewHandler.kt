/*
 * Groups the video-control, skip-control and persistent-icons handlers that replay playback needs,
 * injected together. The class only exposes them as properties and adds no logic.
 */
package com.obnomex.feature.player.presentation.control.replay

import fr.m6.m6replay.media.control.viewmodel.PersistentIconsHandler
import com.obnomex.feature.player.presentation.control.VideoControlViewHandler

import javax.inject.Inject

import skipcontrol.SkipControlViewHandler

class ReplayPlayingControlViewHandler @Inject constructor(
    val videoControlViewHandler: VideoControlViewHandler,
    val skipControlViewHandler: SkipControlViewHandler,
    val persistentIconsHandler: PersistentIconsHandler
)
