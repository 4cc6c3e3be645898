/*
 * Holds the video-control and progress-control handlers injected for live playback. It has no
 * behaviour of its own, so callers reach the handlers through these properties.
 */
package com.obnomex.feature.player.presentation.control.live

import com.obnomex.feature.player.presentation.control.ProgressControlHandler
import com.obnomex.feature.player.presentation.control.VideoControlViewHandler

import javax.inject.Inject

class LivePlayingControlViewHandler @Inject constructor(
    val videoControlViewHandler: VideoControlViewHandler,
    val progressControlHandler: ProgressControlHandler
)
