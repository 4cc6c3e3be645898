package app.ui2

import android.content.res.Resources
import com.obnomex.component.layout.domain.core.model.ColorScheme
import attribution.util.ThemeUtils

object ThemeAttrs {
    @JvmStatic
    fun resolveThemeColor(colorScheme: ColorScheme?, theme: Resources.Theme): Int {
        // A null scheme falls back to the default colour, not light or dark.
        return when (colorScheme) {
            ColorScheme.LIGHT -> ThemeUtils.getLightThemeResId(theme)
            ColorScheme.DARK -> ThemeUtils.getDarkThemeResId(theme)
            null -> ThemeUtils.getCurrentThemeResId(theme)
        }
    }
}
