package com.obnomex.feature.player.presentation.control.replay

import com.obnomex.feature.player.presentation.control.PersistentIconsHandler
import com.obnomex.feature.player.presentation.control.VideoControlViewHandler

import javax.inject.Inject

import skipcontrol.SkipControlViewHandler

/**
 * Groups the video, skip and persistent-icon handlers, and adds no behaviour itself.
 */
class ReplayPlayingControlViewHandler @Inject constructor(
    val videoControlViewHandler: VideoControlViewHandler,
    val skipControlViewHandler: SkipControlViewHandler,
    val persistentIconsHandler: PersistentIconsHandler
)
