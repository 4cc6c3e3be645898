/*
 * Lists the three selectable color schemes: default, light and dark.
 */
package com.obnomex.tornado.util

import androidx.annotation.Keep

@Keep
enum class ColorScheme {
    DEFAULT,
    LIGHT,
    DARK
}
