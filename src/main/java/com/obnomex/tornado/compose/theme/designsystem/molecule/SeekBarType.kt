package com.obnomex.tornado.compose.theme.designsystem.molecule

/**
 * Specify the type of seek bar
 */
enum class SeekBarType {
    /**
     * Indicates a default seek bar
     */
    Default,

    /**
     * Indicates an audio seek bar
     */
    Audio,

    /**
     * Indicates a live seek bar
     */
    Live,
}
