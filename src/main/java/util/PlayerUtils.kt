package util

import app.playback.util.getPlayerTrackInfo
import fr.m6.m6replay.analytics.model.PlayerTrackInfo
import fr.m6.m6replay.media.player.PlayerState

/**
 * The track information of a player, in the form the player tagging plans take it.
 */
object PlayerUtils {
    @JvmStatic
    fun from(player: PlayerState?): PlayerTrackInfo = getPlayerTrackInfo(player)
}
