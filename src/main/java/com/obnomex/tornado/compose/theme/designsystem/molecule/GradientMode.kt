package com.obnomex.tornado.compose.theme.designsystem.molecule

/**
 * Mode of gradients
 */
enum class GradientMode {
    /**
     * Linear mode
     */
    LINEAR,

    /**
     * Radial mode
     */
    RADIAL,

    /**
     * Vertical mode
     */
    VERTICAL,

    /**
     * No gradient if defined
     */
    NONE
}
