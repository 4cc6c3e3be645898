package com.obnomex.tornado.compose.theme.adapter

/**
 * Color scheme for the Tornado theme.
 */
enum class TornadoColorScheme {
    /**
     * Only two schemes, so any when over this enum handles Light and Dark.
     */
    Light,
    Dark
}
