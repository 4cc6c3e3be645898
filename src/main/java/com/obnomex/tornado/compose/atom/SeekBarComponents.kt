package com.obnomex.tornado.compose.atom

/**
 * Component of Seekbar
 */
internal enum class SeekBarComponents {
    /**
     * Thumb component
     */
    THUMB,

    /**
     * Track component
     */
    TRACK
}
