package app.state

import androidx.compose.runtime.staticCompositionLocalOf

/**
 * A single object, so every caller shares the same stateRegistry.
 */
object SavedStateHolder {
    // No state store is provided by default
    val stateRegistry = staticCompositionLocalOf { null }
}
