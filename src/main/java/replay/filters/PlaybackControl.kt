/*
 * Exposes whether playback is prepared and seekable, and a way to stop it.
 */
package replay.filters

interface PlaybackControl {
    val isPrepared: Boolean
    val isSeekable: Boolean

    fun stop()
}
