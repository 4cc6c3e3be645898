package fr.m6.m6replay.drawable

import android.content.res.ColorStateList

/**
 * Tints for buttons and icons drawn in a theme colour, the same in every state (as the other
 * screens tint theirs with ColorStateList.valueOf).
 */
object ColorStateListHelper {

    @JvmStatic
    fun createColorStateList(color: Int): ColorStateList = ColorStateList.valueOf(color)
}
