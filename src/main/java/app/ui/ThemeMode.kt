package app.ui

/**
 * An enum representing different modes of the theme.
 *
 * Available theme modes:
 * - [DEFAULT]: Default theme mode.
 * - [LIGHT]: Light theme mode.
 * - [DARK]: Dark theme mode.
 *
 * Usage: Use this enum to specify or retrieve the current theme mode.
 */
enum class ThemeMode {
    /**
     * DEFAULT resolves to the same color as a null mode does.
     */
    DEFAULT,
    LIGHT,
    DARK,
}
