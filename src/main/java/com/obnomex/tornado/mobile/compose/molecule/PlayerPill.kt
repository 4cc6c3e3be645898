package com.obnomex.tornado.mobile.compose.molecule

import androidx.compose.runtime.Composable
import pill.PlayerPillViewState

/**
 * The pill's Compose content, which PlayerPillView sets with its state. Its body is empty: the
 * Compose stand-ins draw nothing.
 */
@Composable
fun PlayerPill(state: PlayerPillViewState) {
}
