package com.obnomex.feature.player.presentation.mobile.miniplayercontrol.fragment

import androidx.compose.runtime.Composable
import com.obnomex.feature.player.presentation.playbackcontrol.viewmodel.PlaybackViewModel

/**
 * The mini-player's Compose content, which MiniPlayerControlFragment sets in its ComposeView. Its
 * caller gives it only the view model; the Compose stand-ins compose and draw nothing, so it has
 * nothing to emit here.
 */
@Composable
fun MiniPlayerControlContent(viewModel: PlaybackViewModel) {
}
