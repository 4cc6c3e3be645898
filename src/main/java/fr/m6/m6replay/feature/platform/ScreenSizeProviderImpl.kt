/*
 * Captures the screen width and height in pixels once, from the display metrics at construction,
 * so later rotation or resizing is not reflected.
 */
package fr.m6.m6replay.feature.platform

import android.content.Context
import fr.m6.m6replay.feature.platform.ScreenSizeProvider
import javax.inject.Inject

class ScreenSizeProviderImpl @Inject constructor(context: Context) : ScreenSizeProvider {

    private val width: Int = context.resources.displayMetrics.widthPixels
    private val height: Int = context.resources.displayMetrics.heightPixels

    override fun getWidth(): Int = width

    override fun getHeight(): Int = height
}
