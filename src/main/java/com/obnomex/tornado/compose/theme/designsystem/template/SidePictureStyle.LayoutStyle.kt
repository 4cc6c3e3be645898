package com.obnomex.tornado.compose.theme.designsystem.template

/**
 * SidePictureStyle LayoutStyle
 */
enum class `SidePictureStyle$LayoutStyle` {
    /**
     * Indicates horizontal layout style
     */
    HORIZONTAL,

    /**
     * Indicates vertical layout style
     */
    VERTICAL
}
