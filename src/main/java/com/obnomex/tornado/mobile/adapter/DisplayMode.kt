/*
 * Enumerates three display modes, ordered INVISIBLE, COLLAPSED, FULL.
 */
package com.obnomex.tornado.mobile.adapter

enum class DisplayMode {
    INVISIBLE,
    COLLAPSED,
    FULL
}
