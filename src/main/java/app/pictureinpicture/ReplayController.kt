package app.pictureinpicture

import fr.m6.m6replay.media.MediaPlayer

/**
 * PipController bound to replay content.
 */
interface ReplayController : PipController<PipContent.Replay> {
    /** Told of each position report of the replay's media player. */
    fun onPosition(mediaPlayer: MediaPlayer?)
}
