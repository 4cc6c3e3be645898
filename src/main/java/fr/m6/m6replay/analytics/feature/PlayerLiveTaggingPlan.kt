/*
 * Declares analytics hooks for live playback, from player initialisation and start through program
 * changes, track and side-view interactions, to errors and fallbacks. Init takes no arguments,
 * start takes only the Service, and errors and fallbacks take the Service with a MediaPlayerError.
 * Most other events also carry the current TvProgram and PlayerTrackInfo, so the caller must have
 * both at hand. Every method is abstract, and the interface keeps no state and enforces no order.
 */
package fr.m6.m6replay.analytics.feature

import fr.m6.m6replay.analytics.TaggingPlanMarker
import fr.m6.m6replay.analytics.model.PlayerTrackInfo
import fr.m6.m6replay.media.player.MediaPlayerError
import fr.m6.m6replay.model.Service
import fr.m6.m6replay.model.live.TvProgram
import fr.m6.m6replay.model.replay.EStatInfo

interface PlayerLiveTaggingPlan : TaggingPlanMarker {
    fun reportPlayerLiveInitEvent()
    fun reportPlayerLiveStartEvent(service: Service)
    fun reportPlayerLiveStartPlayingEvent(service: Service, tvProgram: TvProgram, trackInfo: PlayerTrackInfo)
    /**
     * Unlike its neighbours, this hook takes an EStatInfo instead of track info and puts tvProgram
     * last.
     */
    fun reportPlayerLiveProgramChangedEvent(service: Service, statInfo: EStatInfo, tvProgram: TvProgram)
    fun reportPlayerLiveAudioTrackChangedEvent(service: Service, tvProgram: TvProgram, trackInfo: PlayerTrackInfo)
    fun reportPlayerLiveSubtitlesTrackChangedEvent(service: Service, tvProgram: TvProgram, trackInfo: PlayerTrackInfo)
    fun reportPlayerLiveCastClick(service: Service, tvProgram: TvProgram, trackInfo: PlayerTrackInfo)
    fun reportPlayerLiveBackClick(service: Service, tvProgram: TvProgram, trackInfo: PlayerTrackInfo)
    fun reportPlayerLiveTracksViewOpen(service: Service, tvProgram: TvProgram, trackInfo: PlayerTrackInfo)
    fun reportPlayerLiveSideViewOpen(service: Service, tvProgram: TvProgram, trackInfo: PlayerTrackInfo)
    fun reportPlayerLiveSideViewClose(service: Service, tvProgram: TvProgram, trackInfo: PlayerTrackInfo)
    fun reportPlayerLiveStartOverClick(service: Service, tvProgram: TvProgram, trackInfo: PlayerTrackInfo)
    fun reportPlayerLiveBackToLiveClick(service: Service, tvProgram: TvProgram, trackInfo: PlayerTrackInfo)
    fun reportPlayerLiveError(service: Service, error: MediaPlayerError)
    fun reportPlayerLiveFallback(service: Service, error: MediaPlayerError)
}
