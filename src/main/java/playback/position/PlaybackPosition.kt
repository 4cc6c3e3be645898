/*
 * Declares a readable and writable Long position that implementers must expose.
 */
package playback.position

interface PlaybackPosition {
    var position: Long
}
