package app.ads.vast2

import fr.m6.m6replay.media.parser.common.model.Tracking

/**
 * Specifies when and how many ad opportunities should be offered during video playback,
 * where the ad content comes from, and custom data to pass to the player.
 */
data class AdBreak(
    var timeOffset: TimeOffset = TimeOffset(""),
    var breakType: String = "",
    var breakId: String? = null,
    val adSources: MutableList<AdSource> = mutableListOf(),
    val trackingEvents: MutableList<Tracking> = mutableListOf(),
    var extensions: MutableList<Extension>? = null,
)
