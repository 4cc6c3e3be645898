package fr.m6.m6replay.drawable

import android.content.res.ColorStateList
import android.graphics.Color
import androidx.core.graphics.ColorUtils

/**
 * Tints for buttons and icons drawn in a theme colour: the colour itself, darker while pressed and
 * faded while disabled.
 */
object ColorStateListHelper {
    private const val PRESSED_DARKEN_RATIO = 0.2f
    private const val DISABLED_ALPHA = 97 // 38 %

    @JvmStatic
    fun createColorStateList(color: Int): ColorStateList = ColorStateList(
        arrayOf(
            intArrayOf(-android.R.attr.state_enabled),
            intArrayOf(android.R.attr.state_pressed),
            intArrayOf(),
        ),
        intArrayOf(
            ColorUtils.setAlphaComponent(color, DISABLED_ALPHA),
            ColorUtils.blendARGB(color, Color.BLACK, PRESSED_DARKEN_RATIO),
            color,
        ),
    )
}
