package analytics

import app.resource.MediaSourceItem
import fr.m6.m6replay.media.player.Player2
import playback.sources.ExoPlayerAdapter

/**
 * The analytics plugin that an ExoPlayer-based player adds to itself when ads are enabled; plugins
 * are found on the player by their class.
 */
class AnalyticsHelper<R : MediaSourceItem>(val player: ExoPlayerAdapter<R>) : Player2.PlayerPlugin
