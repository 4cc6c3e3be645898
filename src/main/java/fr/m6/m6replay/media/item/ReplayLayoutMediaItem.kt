/*
 * Turns a replay layout into a playable queue item. findVideoItem takes the first video item.
 * playVideoItem selects an asset, fetches the media unit for the entity id and builds a
 * ReplayContent, then sets up the ad handler and the factory's queue item. Section, entity type,
 * entity id and an optional layout are parceled in that order and read back in that order.
 */
package fr.m6.m6replay.media.item

import android.os.Parcel
import android.os.Parcelable
import app.playback.MediaPlayerController
import com.obnomex.component.layout.model.Layout
import com.obnomex.component.layout.model.VideoItem
import app.tracking2.PlayerErrorListener as PlayerTaggingPlan
import fr.m6.m6replay.media.MediaFragment
import fr.m6.m6replay.media.manager.AssetManager
import fr.m6.m6replay.media.player.MediaPlayerError
import fr.m6.m6replay.media.queue.PlaybackQueue
import fr.m6.m6replay.media.queue.Queue
import fr.m6.m6replay.media.queue.item.ReplayLayoutQueueItem
import fr.m6.m6replay.media.usecase.GetMediaUseCase
import app.util4.videoItems
import player.breaks.DefaultBreakSource
import player.content.ReplayContent
import toothpick.ktp.delegate.inject

class ReplayLayoutMediaItem private constructor(
    private val mSection: String,
    private val mEntityType: String,
    private val mEntityId: String,
    private val mLayout: Layout?
) : AbstractLayoutMediaItem(mSection, mEntityType, mEntityId, mLayout) {

    // region Injected services

    private val playerTaggingPlan: PlayerTaggingPlan by inject()

    private val getMediaUseCase: GetMediaUseCase by inject()

    private val replayLayoutQueueItemFactory: ReplayLayoutQueueItem.Factory by inject()

    // endregion

    /**
     * Constructor for when we only have type/id information
     */
    constructor(section: String, entityType: String, entityId: String) : this(section, entityType, entityId, null) {}

    /**
     * Constructor for when we already have a layout
     */
    constructor(section: String, layout: Layout) : this(section, layout.entity.type, layout.entity.id, layout) {}

    /**
     * Any entity type other than "video" counts as a destination, so a layout of type "video"
     * returns false.
     */
    override fun isDestinationLayout(layout: Layout): Boolean {
        return layout.entity.type != "video"
    }

    /**
     * Tagging happens after the base initialization and reports the entity type and id given at
     * construction.
     */
    override fun initialize(controller: MediaPlayerController) {
        super.initialize(controller)
        playerTaggingPlan.onPlayerRequested(mEntityType, mEntityId)
    }

    /** The content that playVideoItem last made, which the player's error e-mail (VideoErrorDialogFragment) reads. */
    @JvmField
    var replayContent: ReplayContent? = null

    /**
     * When no asset is selected, LayoutAssetError is added, the field becomes null and nothing is
     * queued.
     */
    override fun playVideoItem(controller: MediaPlayerController, queue: Queue, layout: Layout, videoItem: VideoItem) {
        var replayContent: ReplayContent? = null

        // Find the matching asset and media
        val asset = with(AssetManager) { assetManager.selectAsset(videoItem.video.assets) }
        if (asset == null) {
            addError(MediaPlayerError.PredefinedMediaError.LayoutAssetError, queue)
        } else {
            // The media unit is fetched synchronously on the calling thread, and its result goes
            // straight into the content.
            val mediaUnit = getMediaUseCase.execute(mEntityId)
            replayContent = ReplayContent(layout, asset, mediaUnit, videoItem)
        }
        // The local variable shadows the field, so this. is needed, and null is stored too, which
        // clears content from an earlier call.
        this.replayContent = replayContent

        // Prepare the item to play
        if (replayContent != null) {
            val analyticsTracker = getYouboraSession(controller, replayContent.videoItem, replayContent.assetContent)
            // The ad handler is set up whether or not DRM is enabled, unlike the live item. The
            // controller must be a MediaFragment.
            setupAdHandler((controller as MediaFragment).context, replayContent.videoItem, analyticsTracker)

            // Cached items are added only with DRM enabled. Otherwise the time gate is frozen if
            // disposable is a DefaultBreakSource.
            if (playerConfig.isDrmEnabled) {
                addCachedItems(queue)
            } else {
                (disposable as? DefaultBreakSource<*, *, *>)?.timeGate?.freeze()
            }

            // The queue must be a PlaybackQueue, or the cast throws ClassCastException.
            val queueItem = replayLayoutQueueItemFactory.create(replayContent, analyticsTracker)
            (queue as PlaybackQueue).currentItem = queueItem
        }
    }

    override fun getLayout(): Layout? {
        return mLayout
    }

    /**
     * This returns null when the layout has no video items, and takes the first one otherwise,
     * whatever its times.
     */
    override fun findVideoItem(layout: Layout): VideoItem? {
        return layout.videoItems.firstOrNull()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun getEntityId(): String {
        return mEntityId
    }

    override fun getEntityType(): String {
        return mEntityType
    }

    override fun getSection(): String {
        return mSection
    }

    /**
     * The write order must match the read order in createFromParcel: section, type, id, layout.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(mSection)
        out.writeString(mEntityType)
        out.writeString(mEntityId)
        out.writeParcelable(mLayout, flags)
    }

    class ReplayLayoutMediaItemCreator : Parcelable.Creator<ReplayLayoutMediaItem> {
        override fun createFromParcel(parcel: Parcel): ReplayLayoutMediaItem {
            // The three strings are read with !!, so a null string throws, while a null layout is
            // kept as null.
            return ReplayLayoutMediaItem(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!,
                    parcel.readParcelable<Layout>(ReplayLayoutMediaItem::class.java.classLoader))
        }

        override fun newArray(size: Int): Array<ReplayLayoutMediaItem?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        /**
         * Android looks up this static CREATOR field to rebuild the item from a parcel.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ReplayLayoutMediaItem> = ReplayLayoutMediaItemCreator()
    }
}
