package app.tracking2

import com.obnomex.component.layout.model.Bag

import fr.m6.m6replay.analytics.model.PlayerTrackInfo

/**
 * Every callback takes entityType, entityId and a Bag. Playback callbacks add PlayerTrackInfo and
 * a nullable quality, and the content callbacks add a nullable duration instead.
 */
interface ContentEventListener {
    fun onContentDisplayed(entityType: String, entityId: String, action: Bag, duration: Long?)
    fun onPlaybackPaused(entityType: String, entityId: String, action: Bag, trackInfo: PlayerTrackInfo, quality: Long?)
    fun onPlaybackBuffering(entityType: String, entityId: String, action: Bag, trackInfo: PlayerTrackInfo, quality: Long?)
    fun onPlaybackSeeked(entityType: String, entityId: String, action: Bag, trackInfo: PlayerTrackInfo, quality: Long?)
    /**
     * param defaults to false here. Overrides inherit this default, and Kotlin forbids them from
     * declaring another one.
     */
    fun onPlaybackStarted(entityType: String, entityId: String, action: Bag, trackInfo: PlayerTrackInfo, quality: Long?, param: Boolean = false)
    fun onPlaybackProgress(entityType: String, entityId: String, action: Bag, trackInfo: PlayerTrackInfo, quality: Long?)
    fun onContentClicked(entityType: String, entityId: String, action: Bag, duration: Long?)
    /**
     * Unlike onPlaybackStarted, param has no default here, so every caller must pass it.
     */
    fun onPlaybackResumed(entityType: String, entityId: String, action: Bag, trackInfo: PlayerTrackInfo, quality: Long?, param: Boolean)
    fun onPlaybackQualityChanged(entityType: String, entityId: String, action: Bag, trackInfo: PlayerTrackInfo, quality: Long?)
    fun onPlaybackRateChanged(entityType: String, entityId: String, action: Bag, trackInfo: PlayerTrackInfo, quality: Long?)
    fun onPlaybackStopped(entityType: String, entityId: String, action: Bag, trackInfo: PlayerTrackInfo, quality: Long?, param: Boolean = false)
    fun onContentShared(entityType: String, entityId: String, action: Bag, duration: Long?)
    fun onAudioTrackChanged(entityType: String, entityId: String, action: Bag, trackInfo: PlayerTrackInfo, quality: Long?)
    fun onSubtitleTrackChanged(entityType: String, entityId: String, action: Bag, trackInfo: PlayerTrackInfo, quality: Long?)
    /**
     * This has an empty default body, so implementers may ignore additions; onContentRemoved works
     * the same way.
     */
    fun onContentAdded(entityType: String, entityId: String, action: Bag) {}
    fun onFullscreenEntered(entityType: String, entityId: String, action: Bag, trackInfo: PlayerTrackInfo, quality: Long?)
    fun onFullscreenExited(entityType: String, entityId: String, action: Bag, trackInfo: PlayerTrackInfo, quality: Long?)
    fun onCastStarted(entityType: String, entityId: String, action: Bag, trackInfo: PlayerTrackInfo, quality: Long?)
    fun onContentBookmarked(entityType: String, entityId: String, action: Bag, duration: Long?)
    fun onCastStopped(entityType: String, entityId: String, action: Bag, trackInfo: PlayerTrackInfo, quality: Long?)
    fun onContentRemoved(entityType: String, entityId: String, action: Bag) {}
    /**
     * param is required here, while onPlaybackStopped defaults it to false.
     */
    fun onPlaybackEnded(entityType: String, entityId: String, action: Bag, trackInfo: PlayerTrackInfo, quality: Long?, param: Boolean)
    fun onPlaybackMuted(entityType: String, entityId: String, action: Bag, trackInfo: PlayerTrackInfo, quality: Long?)
    fun onPlaybackUnmuted(entityType: String, entityId: String, action: Bag, trackInfo: PlayerTrackInfo, quality: Long?)
    fun onPictureInPictureEntered(entityType: String, entityId: String, action: Bag, trackInfo: PlayerTrackInfo, quality: Long?)
    fun onPictureInPictureExited(entityType: String, entityId: String, action: Bag, trackInfo: PlayerTrackInfo, quality: Long?)
    fun onPlaybackRestarted(entityType: String, entityId: String, action: Bag, trackInfo: PlayerTrackInfo, quality: Long?)
}
