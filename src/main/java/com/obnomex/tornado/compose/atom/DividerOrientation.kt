package com.obnomex.tornado.compose.atom

/**
 * Orientation of divider
 */
enum class DividerOrientation {
    /**
     * Horizontal orientation
     */
    HORIZONTAL,

    /**
     * Vertical orientation
     */
    VERTICAL
}
