/*
 * Declares analytics hooks for on-demand playback: player init and start, track changes, transport
 * clicks and seeks, the end screen and its recommendations, media errors and playlist start. Most
 * hooks carry the MediaUnit being played together with its PlayerTrackInfo, and end-screen hooks
 * that lead to another video add the target Media. Only the start and playlist hooks take a
 * Service. Every method is abstract, so each implementer must supply all of them.
 */
package fr.m6.m6replay.analytics.feature

import fr.m6.m6replay.analytics.TaggingPlanMarker
import fr.m6.m6replay.analytics.model.PlayerTrackInfo
import fr.m6.m6replay.media.player.MediaPlayerError
import fr.m6.m6replay.model.Service
import fr.m6.m6replay.model.replay.Media
import fr.m6.m6replay.model.replay.MediaUnit

interface PlayerReplayTaggingPlan : TaggingPlanMarker {
    fun reportPlayerReplayInitEvent()
    /**
     * isAutoPlay tells a start triggered automatically apart from one the user chose.
     */
    fun reportPlayerReplayStartEvent(service: Service, mediaUnit: MediaUnit, isAutoPlay: Boolean)
    fun reportPlayerReplayStartPlayingEvent(mediaUnit: MediaUnit, trackInfo: PlayerTrackInfo)
    fun reportPlayerReplayAudioTrackChangedEvent(mediaUnit: MediaUnit, trackInfo: PlayerTrackInfo)
    fun reportPlayerReplaySubtitlesTrackChangedEvent(mediaUnit: MediaUnit, trackInfo: PlayerTrackInfo)
    fun reportPlayerReplayCastClick(mediaUnit: MediaUnit, trackInfo: PlayerTrackInfo)
    fun reportPlayerReplayBackClick(mediaUnit: MediaUnit, trackInfo: PlayerTrackInfo)
    fun reportPlayerReplayPauseClick(mediaUnit: MediaUnit, trackInfo: PlayerTrackInfo)
    fun reportPlayerReplayPlayClick(mediaUnit: MediaUnit, trackInfo: PlayerTrackInfo)
    /**
     * Backward and forward movement each have two hooks, a click here and a seek event below.
     */
    fun reportPlayerReplayBackwardClick(mediaUnit: MediaUnit, trackInfo: PlayerTrackInfo)
    fun reportPlayerReplayForwardClick(mediaUnit: MediaUnit, trackInfo: PlayerTrackInfo)
    fun reportPlayerReplayBackwardSeekEvent(mediaUnit: MediaUnit, trackInfo: PlayerTrackInfo)
    fun reportPlayerReplayForwardSeekEvent(mediaUnit: MediaUnit, trackInfo: PlayerTrackInfo)
    fun reportPlayerReplaySkipIntroClick(mediaUnit: MediaUnit, trackInfo: PlayerTrackInfo)
    fun reportPlayerReplayTracksViewOpen(mediaUnit: MediaUnit, trackInfo: PlayerTrackInfo)
    fun reportPlayerEndScreenDisplayEvent(mediaUnit: MediaUnit, trackInfo: PlayerTrackInfo)
    /**
     * The end-screen back and replay clicks carry only the MediaUnit, without track info.
     */
    fun reportPlayerEndScreenBackClick(mediaUnit: MediaUnit)
    fun reportPlayerEndScreenReplayClick(mediaUnit: MediaUnit)
    fun reportPlayerEndScreenNextVideoAutoPlayEvent(mediaUnit: MediaUnit, media: Media)
    fun reportPlayerEndScreenNextVideoClick(mediaUnit: MediaUnit, media: Media)
    fun reportPlayerEndScreenFullscreenCreditsClick(mediaUnit: MediaUnit, media: Media)
    fun reportPlayerEndScreenVideoRecommendationClick(mediaUnit: MediaUnit, media: Media)
    fun reportPlayerMediaError(mediaUnit: MediaUnit, error: MediaPlayerError)
    fun reportPlayerMediaFallback(mediaUnit: MediaUnit, error: MediaPlayerError)
    fun reportPlayerPlaylistStartEvent(service: Service)
}
