package com.obnomex.tornado.compose.molecule.seekbar

/**
 * Components of PlayerSeekbar
 */
internal enum class PlayerSeekBarComponents {
    /**
     * Storyboard component
     */
    STORYBOARD,

    /**
     * Seekbar component
     */
    SEEKBAR
}
