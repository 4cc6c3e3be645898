/*
 * Turns a live layout into the item the player should play now. findVideoItem picks the video item
 * that is active at the current time. playVideoItem then selects an asset, matches a service whose
 * channel code equals the entity id, and builds a LiveUnit and a LiveContent. Finally it sets a
 * queue item from the injected factory as the playback queue's current item. Section, entity type,
 * entity id and an optional layout are all the state, and they are parceled in that fixed order.
 */
package fr.m6.m6replay.media.item

import android.os.Parcel
import android.os.Parcelable
import app.data.TvProgramCache
import app.playback.MediaPlayerController
import com.obnomex.component.layout.model.Layout
import com.obnomex.component.layout.model.VideoItem
import app.tracking2.PlayerErrorListener as PlayerTaggingPlan
import fr.m6.m6replay.feature.time.api.TimeRepository
import fr.m6.m6replay.media.MediaFragment
import fr.m6.m6replay.media.manager.AssetManager
import fr.m6.m6replay.media.player.MediaPlayerError
import fr.m6.m6replay.media.queue.PlaybackQueue
import fr.m6.m6replay.media.queue.Queue
import fr.m6.m6replay.media.queue.item.LiveLayoutQueueItem
import fr.m6.m6replay.model.Service
import fr.m6.m6replay.model.replay.LiveUnit
import app.util4.findActiveLiveItem
import app.util4.videoItems
import liveutils.createLiveUnit
import player.breaks.DefaultBreakSource
import player.content.LiveContent
import toothpick.ktp.delegate.inject

/**
 * The layout is null when only the entity type and id are known, and it is written to and read
 * from the parcel as such.
 */
class LiveLayoutMediaItem private constructor(
    private val mSection: String,
    private val mEntityType: String,
    private val mEntityId: String,
    private val mLayout: Layout?
) : AbstractLayoutMediaItem(mSection, mEntityType, mEntityId, mLayout) {

    // region Injected services

    private val playerTaggingPlan: PlayerTaggingPlan by inject()

    private val timeRepository: TimeRepository by inject()

    private val liveLayoutQueueItemFactory: LiveLayoutQueueItem.Factory by inject()

    // endregion

    /**
     * Constructor for when we only have entity type/id
     */
    constructor(section: String, entityType: String, entityId: String) : this(section, entityType, entityId, null) {}

    /**
     * Constructor when we already have a layout
     */
    constructor(section: String, layout: Layout) : this(section, layout.entity.type, layout.entity.id, layout) {}

    /**
     * The result depends on the clock from timeRepository, so the same layout can give different
     * items, or null, at different times.
     */
    override fun findVideoItem(layout: Layout): VideoItem? {
        val now = timeRepository.currentTimeMillis()
        return findActiveLiveItem(layout.videoItems, now)
    }

    /**
     * Any entity type other than "live" counts as a destination, so a layout of type "live"
     * returns false and one of type "program" returns true.
     */
    override fun isDestinationLayout(layout: Layout): Boolean {
        return layout.entity.type != "live"
    }

    override fun initialize(controller: MediaPlayerController) {
        super.initialize(controller)
        // Tagging happens only after the base initialization and reports the entity type and id
        // given at construction.
        playerTaggingPlan.onPlayerRequested(mEntityType, mEntityId)
    }

    /** The content that playVideoItem last made, which the player's error e-mail (VideoErrorDialogFragment) reads. */
    @JvmField
    var liveContent: LiveContent? = null

    /**
     * Without a usable asset, LayoutAssetError is added to the queue, liveContent becomes null and
     * no queue item is set.
     */
    override fun playVideoItem(controller: MediaPlayerController, queue: Queue, layout: Layout, videoItem: VideoItem) {
        var assetContent: LiveContent? = null

        // Try to find a corresponding asset and tv program
        val asset = with(AssetManager) { assetManager.selectAsset(videoItem.video.assets) }
        var liveUnit: LiveUnit? = null
        if (asset != null) {
            // The entity id serves both as the tv program code here and as the channel code below.
            val tvProgram = TvProgramCache.getTvProgramByCode(mEntityId)
            var service: Service? = null

            // The first service that owns a channel whose code equals the entity id wins. The match
            // ignores case, and null channels are skipped.
            val channelCode = mEntityId
            for (tempService in Service.services) {
                for (tempChannel in tempService.channels) {
                    if (tempChannel != null && tempChannel.code.equals(channelCode, ignoreCase = true)) {
                        service = tempService
                        break
                    }
                }
                if (service != null) {
                    break
                }
            }
            // When no channel code matches, the default service is used, so the live unit always
            // gets a service.
            if (service == null) {
                service = Service.defaultService
            }

            // This reads the clock again, separately from findVideoItem, so the two timestamps can
            // differ slightly.
            liveUnit = createLiveUnit(tvProgram, service, timeRepository.currentTimeMillis())
            assetContent = LiveContent(layout, asset, liveUnit, videoItem)
        } else {
            addError(MediaPlayerError.PredefinedMediaError.LayoutAssetError, queue)
        }
        // The assignment also happens when assetContent is null, which clears content left by an
        // earlier call.
        liveContent = assetContent

        // Prepare the item to play
        if (assetContent != null) {
            val analyticsTracker = getYouboraSession(controller, assetContent.videoItem, assetContent.assetContent)

            // With DRM enabled, the ad handler is set up and cached items are added before the
            // main item. Otherwise no ad handler is set up, and the time gate is frozen only if
            // disposable is a DefaultBreakSource.
            if (playerConfig.isDrmEnabled) {
                setupAdHandler((controller as MediaFragment).context, assetContent.videoItem, analyticsTracker)
                addCachedItems(queue)
            } else {
                (disposable as? DefaultBreakSource<*, *, *>)?.timeGate?.freeze()
            }

            // The queue must be a PlaybackQueue and the controller a MediaFragment, or the casts
            // throw ClassCastException.
            val queueItem = liveLayoutQueueItemFactory.create(assetContent, analyticsTracker)
            (queue as PlaybackQueue).currentItem = queueItem
        }
    }

    override fun getLayout(): Layout? {
        return mLayout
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

    class LiveLayoutMediaItemCreator : Parcelable.Creator<LiveLayoutMediaItem> {
        override fun createFromParcel(parcel: Parcel): LiveLayoutMediaItem {
            // The three strings are read with !!, so a null string in the parcel throws, while a
            // null layout is accepted.
            return LiveLayoutMediaItem(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!,
                    parcel.readParcelable<Layout>(LiveLayoutMediaItem::class.java.classLoader))
        }

        override fun newArray(size: Int): Array<LiveLayoutMediaItem?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        /**
         * Android looks up this static CREATOR field to rebuild the item from a parcel.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<LiveLayoutMediaItem> = LiveLayoutMediaItemCreator()
    }
}
