package app.input.key

import androidx.compose.ui.modifier.modifierLocalOf

/**
 * Local key under which key input nodes are provided; it holds null by default.
 */
internal val keyInputLocalKey: androidx.compose.ui.modifier.ProvidableModifierLocal<KeyInputNode?> = modifierLocalOf { null }
