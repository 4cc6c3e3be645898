package local

import androidx.compose.runtime.staticCompositionLocalOf
import theme.TornadoThemeResolver

/**
 * The Tornado theme that TornadoTheme provides to its content; outside one, the default theme.
 */
val LocalTornadoTheme = staticCompositionLocalOf { TornadoThemeResolver() }
