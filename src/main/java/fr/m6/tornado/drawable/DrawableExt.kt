/*
 * Maps integer tint mode codes to PorterDuff modes, and any other code yields defaultMode.
 */
package fr.m6.tornado.drawable

import android.graphics.PorterDuff.Mode

fun parseTintMode(value: Int, defaultMode: Mode) = when (value) {
    3 -> Mode.SRC_OVER
    5 -> Mode.SRC_IN
    9 -> Mode.SRC_ATOP
    14 -> Mode.MULTIPLY
    15 -> Mode.SCREEN
    16 -> Mode.ADD
    else -> defaultMode
}
