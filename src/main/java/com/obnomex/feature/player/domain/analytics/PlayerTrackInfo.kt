/*
 * Holds audio and subtitle track names with the selected index in each, converted to and from JSON
 * by the generated Moshi adapter.
 */
package com.obnomex.feature.player.domain.analytics

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PlayerTrackInfo(val audioTracks: List<String>,
                           val audioTrackIndex: Int,
                           val subtitleTracks: List<String>,
                           val subtitleTrackIndex: Int) {
    companion object
}
