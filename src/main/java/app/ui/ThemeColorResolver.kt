package app.ui

import android.content.res.Resources
import attribution.util.getCurrentThemeResId
import attribution.util.getDarkThemeResId
import attribution.util.getLightThemeResId

/**
 * A utility object that resolves theme colors based on the provided theme mode.
 *
 * This object contains a function [resolveThemeColor] that takes a [ThemeMode] and a
 * [Resources.Theme] and returns the corresponding theme color as an integer. The theme color is
 * resolved based on the specified mode:
 * - DEFAULT or null: Retrieves the default theme color.
 * - LIGHT: Retrieves the theme color suitable for light mode.
 * - DARK: Retrieves the theme color suitable for dark mode.
 */
object ThemeColorResolver {
    /**
     * Resolves the theme color based on the provided theme mode.
     *
     * @param themeMode The theme mode determining which theme color to resolve; null means default
     * @param theme The [Resources.Theme] instance associated with the context for which the color
     *   is being resolved
     * @return An integer representing the theme color
     */
    fun resolveThemeColor(
        themeMode: ThemeMode?,
        theme: Resources.Theme,
    ): Int {
        // A null mode is treated as DEFAULT. The when covers every ThemeMode, so adding a constant
        // forces a new branch here. The theme is passed on unchanged.
        return when (themeMode) {
            null, ThemeMode.DEFAULT -> getCurrentThemeResId(theme)
            ThemeMode.LIGHT -> getLightThemeResId(theme)
            ThemeMode.DARK -> getDarkThemeResId(theme)
        }
    }
}
