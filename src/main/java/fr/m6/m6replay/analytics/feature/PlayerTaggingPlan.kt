/*
 * Tagging-plan contract for player events. It covers the start of live playback, given the
 * service, TV programme and track info, and the start of replay playback, given the media unit and
 * track info. It also covers the end-screen next video, either clicked or auto-played, each given
 * a MediaUnit and a Media.
 */
package fr.m6.m6replay.analytics.feature

import fr.m6.m6replay.analytics.TaggingPlanMarker
import fr.m6.m6replay.analytics.model.PlayerTrackInfo
import fr.m6.m6replay.model.Service
import fr.m6.m6replay.model.live.TvProgram
import fr.m6.m6replay.model.replay.Media
import fr.m6.m6replay.model.replay.MediaUnit

interface PlayerTaggingPlan : TaggingPlanMarker {
    fun reportPlayerStartPlayingLiveEvent(
            service: Service,
            tvProgram: TvProgram,
            playerTrackInfo: PlayerTrackInfo
    )

    fun reportPlayerStartPlayingReplayEvent(
            mediaUnit: MediaUnit,
            playerTrackInfo: PlayerTrackInfo
    )

    fun reportPlayerEndScreenNextVideoClick(
            mediaUnit: MediaUnit,
            media: Media
    )

    fun reportPlayerEndScreenNextVideoAutoPlayEvent(
            mediaUnit: MediaUnit,
            media: Media
    )
}
