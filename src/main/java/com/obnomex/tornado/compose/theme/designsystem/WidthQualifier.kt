package com.obnomex.tornado.compose.theme.designsystem

/**
 * Qualifier on screen width
 */
enum class WidthQualifier {
    /**
     * Default qualifier
     */
    DEFAULT,

    /**
     * Smallest qualifier
     */
    SMALLEST
}
