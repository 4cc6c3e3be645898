/*
 * Declares what a playback overlay must support: title and icon, showing and hiding, progress and
 * buffer positions, and the two side text labels.
 */
package app.tracks

import android.graphics.drawable.Drawable

interface PlaybackControls {
    fun setTitleAndIcon(title: String?, iconDrawable: Drawable? = null)
    fun hideControls()
    fun showControls()
    fun updateProgress(position: Int, duration: Int, max: Int)
    fun updateBuffer(position: Int, buffering: Int, max: Int)
    fun setLeftText(text: String?)
    fun setRightText(text: String?)
}
