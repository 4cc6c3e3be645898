package tasks

import fr.m6.m6replay.media.MediaFragment
import player.AbstractTouchControl

/**
 * Posted by the cast control when the device plays nothing (idle or unknown): the player hides
 * the control.
 */
class CastRunnable(private val control: AbstractTouchControl, id: Int) : Runnable {
    override fun run() {
        (control.mediaPlayerController as MediaFragment).hideControl()
    }
}
