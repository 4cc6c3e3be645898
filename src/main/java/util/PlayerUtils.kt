package util

import app.playback.util.getPlayerTrackInfo
import com.obnomex.feature.player.domain.analytics.PlayerTrackInfo
import fr.m6.m6replay.media.player.PlayerState

/**
 * The track information of a player, in the form the player tagging plans take it.
 */
object PlayerUtils {
    @JvmStatic
    fun from(player: PlayerState?): PlayerTrackInfo = getPlayerTrackInfo(player).let {
        PlayerTrackInfo(it.audioTracks, it.audioTrackIndex, it.subtitleTracks, it.subtitleTrackIndex)
    }
}
