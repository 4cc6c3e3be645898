package fr.m6.m6replay.media

/**
 * Something shown either embedded or full screen, such as a player or its view. Listeners hear
 * each change of mode.
 */
interface FullScreenable {

    fun isFullScreen(): Boolean

    fun setFullScreen(fullScreen: Boolean)

    fun toggleFullScreen()

    fun addOnFullScreenModeChangedListener(listener: OnFullScreenModeChangedListener)

    fun removeOnFullScreenModeChangedListener(listener: OnFullScreenModeChangedListener)

    fun interface OnFullScreenModeChangedListener {
        fun onFullScreenModeChanged(isFullScreen: Boolean)
    }
}
