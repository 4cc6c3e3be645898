/*
 * Declares the content and playback tracking callbacks, where each event comes with an entity's
 * type and id plus the extra state that kind of event needs. Only the speed and sleep-mode report
 * callbacks identify no entity. In the earlier group, just onContentAdded and onContentRemoved
 * have bodies, so every other callback there must be written out by an implementer. Kotlin forbids
 * default values on overriding functions, so the defaults declared here are the ones every caller
 * gets, whatever an implementation declares.
 */
package app.tracking2

import com.obnomex.component.layout.model.Bag

import fr.m6.m6replay.analytics.model.PlayerTrackInfo
import com.obnomex.feature.player.domain.mediaplayer.model.SleepMode

/**
 * Every callback takes entityType, entityId and a Bag. Playback callbacks add PlayerTrackInfo and
 * a nullable quality, and the content callbacks add a nullable duration instead. The callbacks
 * after onPlaybackRestarted take a nullable Bag and default to doing nothing.
 */
interface ContentEventListener {
    /**
     * Content events like this one take no PlayerTrackInfo, so a caller needs no track info to
     * report them.
     */
    fun onContentDisplayed(entityType: String, entityId: String, action: Bag, duration: Long?)
    fun onPlaybackPaused(entityType: String, entityId: String, action: Bag, trackInfo: PlayerTrackInfo, quality: Long?)
    fun onPlaybackBuffering(entityType: String, entityId: String, action: Bag, trackInfo: PlayerTrackInfo, quality: Long?)
    fun onPlaybackSeeked(entityType: String, entityId: String, action: Bag, trackInfo: PlayerTrackInfo, quality: Long?)
    /**
     * A call that leaves out the final Boolean passes false, and an override cannot change that
     * default.
     */
    fun onPlaybackStarted(entityType: String, entityId: String, action: Bag, trackInfo: PlayerTrackInfo, quality: Long?, param: Boolean = false)
    fun onPlaybackProgress(entityType: String, entityId: String, action: Bag, trackInfo: PlayerTrackInfo, quality: Long?)
    fun onContentClicked(entityType: String, entityId: String, action: Bag, duration: Long?)
    /**
     * Unlike onPlaybackStarted, the final Boolean has no default, so every caller must pass it.
     */
    fun onPlaybackResumed(entityType: String, entityId: String, action: Bag, trackInfo: PlayerTrackInfo, quality: Long?, param: Boolean)
    fun onPlaybackQualityChanged(entityType: String, entityId: String, action: Bag, trackInfo: PlayerTrackInfo, quality: Long?)
    fun onPlaybackRateChanged(entityType: String, entityId: String, action: Bag, trackInfo: PlayerTrackInfo, quality: Long?)
    /**
     * The final Boolean defaults to false here, the same as in onPlaybackStarted.
     */
    fun onPlaybackStopped(entityType: String, entityId: String, action: Bag, trackInfo: PlayerTrackInfo, quality: Long?, param: Boolean = false)
    fun onContentShared(entityType: String, entityId: String, action: Bag, duration: Long?)
    fun onAudioTrackChanged(entityType: String, entityId: String, action: Bag, trackInfo: PlayerTrackInfo, quality: Long?)
    fun onSubtitleTrackChanged(entityType: String, entityId: String, action: Bag, trackInfo: PlayerTrackInfo, quality: Long?)
    /**
     * This is one of only two callbacks in this group with a body, and it takes neither a duration
     * nor track info.
     */
    fun onContentAdded(entityType: String, entityId: String, action: Bag) {}
    fun onFullscreenEntered(entityType: String, entityId: String, action: Bag, trackInfo: PlayerTrackInfo, quality: Long?)
    fun onFullscreenExited(entityType: String, entityId: String, action: Bag, trackInfo: PlayerTrackInfo, quality: Long?)
    fun onCastStarted(entityType: String, entityId: String, action: Bag, trackInfo: PlayerTrackInfo, quality: Long?)
    fun onContentBookmarked(entityType: String, entityId: String, action: Bag, duration: Long?)
    fun onCastStopped(entityType: String, entityId: String, action: Bag, trackInfo: PlayerTrackInfo, quality: Long?)
    /**
     * This callback pairs with onContentAdded, with the same arguments and an empty default body.
     */
    fun onContentRemoved(entityType: String, entityId: String, action: Bag) {}
    /**
     * The final Boolean is required here, as in onPlaybackResumed.
     */
    fun onPlaybackEnded(entityType: String, entityId: String, action: Bag, trackInfo: PlayerTrackInfo, quality: Long?, param: Boolean)
    fun onPlaybackMuted(entityType: String, entityId: String, action: Bag, trackInfo: PlayerTrackInfo, quality: Long?)
    fun onPlaybackUnmuted(entityType: String, entityId: String, action: Bag, trackInfo: PlayerTrackInfo, quality: Long?)
    fun onPictureInPictureEntered(entityType: String, entityId: String, action: Bag, trackInfo: PlayerTrackInfo, quality: Long?)
    fun onPictureInPictureExited(entityType: String, entityId: String, action: Bag, trackInfo: PlayerTrackInfo, quality: Long?)
    fun onPlaybackRestarted(entityType: String, entityId: String, action: Bag, trackInfo: PlayerTrackInfo, quality: Long?)
    /**
     * From here through onContentSkipped, wherever track info appears it is nullable, and position
     * is a nullable Long.
     */
    fun onContentRequested(entityType: String, entityId: String, bag: Bag?, position: Long?) {}
    fun onContentHeartbeat(entityType: String, entityId: String, bag: Bag?, info: PlayerTrackInfo?, position: Long?) {}
    fun onContentPaused(entityType: String, entityId: String, bag: Bag?, info: PlayerTrackInfo?, position: Long?) {}
    /**
     * Like onContentSelected, this callback takes no position, only the entity and an optional
     * Bag.
     */
    fun onContentShown(entityType: String, entityId: String, bag: Bag?) {}
    fun onContentSeekStarted(entityType: String, entityId: String, bag: Bag?, info: PlayerTrackInfo?, position: Long?) {}
    /**
     * isLowPriority appears only here, in onContentStarted and in onContentInterrupted.
     */
    fun onContentEnded(entityType: String, entityId: String, bag: Bag?, info: PlayerTrackInfo?, position: Long?, isLowPriority: Boolean) {}
    fun onContentSeekEnded(entityType: String, entityId: String, bag: Bag?, info: PlayerTrackInfo?, position: Long?) {}
    fun onContentStarted(entityType: String, entityId: String, bag: Bag?, info: PlayerTrackInfo?, position: Long?, isLowPriority: Boolean) {}
    fun onContentBufferingStarted(entityType: String, entityId: String, bag: Bag?, info: PlayerTrackInfo?, position: Long?) {}
    fun onContentNextRequested(entityType: String, entityId: String, bag: Bag?, info: PlayerTrackInfo?, position: Long?) {}
    /**
     * The trailing Boolean here is named playWhenReady, not isLowPriority.
     */
    fun onContentResumed(entityType: String, entityId: String, bag: Bag?, info: PlayerTrackInfo?, position: Long?, playWhenReady: Boolean) {}
    fun onContentPreviousRequested(entityType: String, entityId: String, bag: Bag?, info: PlayerTrackInfo?, position: Long?) {}
    fun onContentRestarted(entityType: String, entityId: String, bag: Bag?, info: PlayerTrackInfo?, position: Long?) {}
    fun onContentCompleted(entityType: String, entityId: String, bag: Bag?, info: PlayerTrackInfo?, position: Long?) {}
    fun onContentFullscreenEntered(entityType: String, entityId: String, bag: Bag?, info: PlayerTrackInfo?, position: Long?) {}
    fun onContentBufferingEnded(entityType: String, entityId: String, bag: Bag?, info: PlayerTrackInfo?, position: Long?) {}
    fun onContentFullscreenExited(entityType: String, entityId: String, bag: Bag?, info: PlayerTrackInfo?, position: Long?) {}
    /**
     * The trailing Boolean here is named isContentWorthy.
     */
    fun onContentStopped(entityType: String, entityId: String, bag: Bag?, info: PlayerTrackInfo?, position: Long?, isContentWorthy: Boolean) {}
    /**
     * Like onContentRequested, Closed, Loaded and DisplayedAgain take a position but no track
     * info.
     */
    fun onContentClosed(entityType: String, entityId: String, bag: Bag?, position: Long?) {}
    fun onContentFirstQuartile(entityType: String, entityId: String, bag: Bag?, info: PlayerTrackInfo?, position: Long?) {}
    fun onContentMidpoint(entityType: String, entityId: String, bag: Bag?, info: PlayerTrackInfo?, position: Long?) {}
    fun onContentSelected(entityType: String, entityId: String, bag: Bag?) {}
    fun onContentThirdQuartile(entityType: String, entityId: String, bag: Bag?, info: PlayerTrackInfo?, position: Long?) {}
    fun onContentMuted(entityType: String, entityId: String, bag: Bag?, info: PlayerTrackInfo?, position: Long?) {}
    fun onContentUnmuted(entityType: String, entityId: String, bag: Bag?, info: PlayerTrackInfo?, position: Long?) {}
    fun onContentInterrupted(entityType: String, entityId: String, bag: Bag?, info: PlayerTrackInfo?, position: Long?, isLowPriority: Boolean) {}
    fun onContentLoaded(entityType: String, entityId: String, bag: Bag?, position: Long?) {}
    fun onContentDisplayedAgain(entityType: String, entityId: String, bag: Bag?, position: Long?) {}
    fun onContentSkipped(entityType: String, entityId: String, bag: Bag?, info: PlayerTrackInfo?, position: Long?) {}
    /**
     * These four report callbacks carry no entity type or id, so their arguments alone cannot tie
     * them to a content item.
     */
    fun reportPlaybackSpeedMenuOpen() {}
    fun reportPlaybackSpeedChange(speed: Float) {}
    fun reportSleepModeMenuOpen() {}
    /**
     * The new mode arrives as a SleepMode value, not a String.
     */
    fun reportSleepModeChange(sleepMode: SleepMode) {}
    // The touch live control's reports (tagging.AnalyticsReporter in its first-commit file).
    fun reportControlClick(entityType: String, entityId: String, bag: Bag?, info: PlayerTrackInfo, position: Long?) {}
    fun reportControlsShown(entityType: String, entityId: String, bag: Bag?, info: PlayerTrackInfo, position: Long?) {}
    /**
     * isAuto appears only here and in reportSeekStart.
     */
    fun reportControlsHidden(entityType: String, entityId: String, bag: Bag?, info: PlayerTrackInfo, position: Long?, isAuto: Boolean) {}
    fun reportSeekStart(entityType: String, entityId: String, bag: Bag?, info: PlayerTrackInfo, position: Long?, isAuto: Boolean) {}
    fun reportSideViewClick(entityType: String, entityId: String, bag: Bag?, info: PlayerTrackInfo, position: Long?) {}
    /**
     * Fill and Fit are separate callbacks, not one callback with a flag.
     */
    fun reportAspectRatioFill(entityType: String, entityId: String, bag: Bag?, info: PlayerTrackInfo, position: Long?) {}
    fun reportAspectRatioFit(entityType: String, entityId: String, bag: Bag?, info: PlayerTrackInfo, position: Long?) {}
}
