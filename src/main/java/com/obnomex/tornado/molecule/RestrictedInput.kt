package com.obnomex.tornado.molecule

import androidx.compose.runtime.Composable
import kotlinx.coroutines.flow.StateFlow
import restrictedinput.RestrictedInputCallback
import restrictedinput.RestrictedInputState

/**
 * The restricted input's Compose content, which RestrictedInputView sets with its callback and
 * state. Its body is empty: the Compose stand-ins draw nothing.
 */
@Composable
fun RestrictedInput(callback: RestrictedInputCallback?, restrictedInputState: StateFlow<RestrictedInputState>) {
}
