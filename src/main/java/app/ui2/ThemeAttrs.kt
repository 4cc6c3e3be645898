package app.ui2

import android.content.res.Resources
import app.util3.ColorScheme
import attribution.util.ThemeUtils

object ThemeAttrs {
    @JvmStatic
    fun resolveThemeColor(colorScheme: ColorScheme?, theme: Resources.Theme): Int {
        // A null scheme falls back to the default colour, not light or dark.
        return when (colorScheme) {
            ColorScheme.LIGHT -> ThemeUtils.resolveLightColor(theme)
            ColorScheme.DARK -> ThemeUtils.resolveDarkColor(theme)
            null -> ThemeUtils.resolveDefaultColor(theme)
        }
    }
}
