package ads

import fr.m6.m6replay.media.player.Player2

/**
 * The player plugin that runs the ads of a stream: it knows the click-through url of the ad that
 * plays and is told when the viewer follows it.
 */
interface AdController : Player2.PlayerPlugin {
    val clickUrl: String?

    fun onClickThrough()
}
