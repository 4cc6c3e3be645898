/*
 * Holds one VMAP ad break: its timing, type and id, its ad sources, tracking events and optional
 * extensions.
 */
package fr.m6.m6replay.media.parser.vmap.model

import fr.m6.m6replay.media.parser.common.model.Tracking

data class AdBreak(
    var timeOffset: TimeOffset = TimeOffset(""),
    var breakType: String = "",
    var breakId: String = "",
    val adSources: MutableList<AdSource> = ArrayList(),
    val trackingEvents: MutableList<Tracking> = ArrayList(),
    var extensions: List<Extension>? = null
)
