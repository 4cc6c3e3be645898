/*
 * Maps a ColorScheme to a theme resource id through the attribution.util helpers, and uses the
 * current theme when no scheme is given.
 */
package app.ui2

import android.content.res.Resources
import com.obnomex.component.layout.domain.core.model.ColorScheme
import attribution.util.getCurrentThemeResId
import attribution.util.getDarkThemeResId
import attribution.util.getLightThemeResId

object ThemeAttrs {
    @JvmStatic
    fun resolveThemeColor(colorScheme: ColorScheme?, theme: Resources.Theme): Int {
        // The when has no else branch, so LIGHT, DARK and null must cover every possible value.
        return when (colorScheme) {
            ColorScheme.LIGHT -> getLightThemeResId(theme)
            ColorScheme.DARK -> getDarkThemeResId(theme)
            null -> getCurrentThemeResId(theme)
        }
    }
}
