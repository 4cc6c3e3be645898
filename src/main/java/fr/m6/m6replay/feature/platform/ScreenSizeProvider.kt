package fr.m6.m6replay.feature.platform

/**
 * Gives the screen's size in pixels.
 */
interface ScreenSizeProvider {
    fun getWidth(): Int

    fun getHeight(): Int
}
