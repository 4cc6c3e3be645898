package com.obnomex.tornado.template.square

import androidx.compose.runtime.Composable
import kotlinx.coroutines.flow.StateFlow
import square.SquareUiState

/**
 * The square's Compose content, which SquareView sets with its state. Its body is empty: the
 * Compose stand-ins draw nothing.
 */
@Composable
fun Square(squareUiState: StateFlow<SquareUiState>) {
}
