/*
 * Contract for a skip button view: title, subtitle, countdown seconds, progress, button label and
 * a nullable click listener.
 */
package app.player.listeners

interface SkipButtonView {

    fun setTitleText(text: String?)

    fun setSubtitleText(text: String?)

    fun setCountdownSeconds(seconds: Long)

    fun setProgress(progress: Long)

    fun setSkipButtonText(text: String)

    fun setSkipButtonClickListener(listener: (() -> Unit)?)
}
