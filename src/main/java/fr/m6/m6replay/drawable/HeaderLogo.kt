/*
 * Contract for a header logo that exposes its drawable and separate start and end colour setters.
 */
package fr.m6.m6replay.drawable

import android.graphics.drawable.Drawable

import androidx.annotation.ColorInt

interface HeaderLogo {
    val drawable: Drawable

    fun setStartColor(@ColorInt color: Int)

    fun setEndColor(@ColorInt color: Int)
}
