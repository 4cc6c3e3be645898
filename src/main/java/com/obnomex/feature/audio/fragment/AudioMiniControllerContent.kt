package com.obnomex.feature.audio.fragment

import androidx.compose.runtime.Composable
import audio.AudioMiniControllerViewModel

/**
 * The audio mini-controller's Compose content, which AudioMiniControllerFragment sets in its
 * ComposeView. Its caller gives it only the view model, which has no state to show yet.
 */
@Composable
fun AudioMiniControllerContent(viewModel: AudioMiniControllerViewModel) {
}
