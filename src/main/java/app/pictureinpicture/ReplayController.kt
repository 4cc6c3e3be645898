package app.pictureinpicture

import fr.m6.m6replay.media.MediaPlayer

/**
 * PipController bound to replay content.
 */
interface ReplayController : PipController<PipContent.Replay> {
    /** Records the media player's current position for the picture-in-picture window's params. */
    fun onPosition(mediaPlayer: MediaPlayer?)
}
