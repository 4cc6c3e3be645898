package theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import local.LocalTornadoTheme

/**
 * Wraps Tornado composables: the content reads the theme's styles through LocalTornadoTheme.
 */
@Composable
fun TornadoTheme(content: @Composable () -> Unit) {
    CompositionLocalProvider(LocalTornadoTheme provides TornadoThemeResolver()) {
        content()
    }
}
