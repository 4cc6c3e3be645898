/*
 * Resolves a layout-backed media item into the next step of a playback queue. It takes or fetches
 * a layout, finds its video item, and walks the chain of targets behind that item's action.
 * Playing the video is left to subclasses through playVideoItem, while locks, premium or layout
 * targets become queue items or recorded errors. Injected fields are filled in initialize from the
 * activity scope, so initialize has to run before loadMedia or the helper methods. Errors and
 * redirects both go through trackError, and setupAdHandler and addCachedItems share the inherited
 * disposable slot.
 */
package fr.m6.m6replay.media.item

import android.content.Context
import android.graphics.drawable.Drawable

import app.playback.MediaPlayerController

import app.ads.vast.AdHandler
import player.breaks.AdHandlerRegistry

import com.obnomex.component.layout.model.Icon
import com.obnomex.component.layout.model.Layout
import com.obnomex.component.layout.model.Target
import com.obnomex.component.layout.model.VideoItem
import com.obnomex.component.navigation.domain.LayoutData

import fr.m6.m6replay.feature.time.api.TimeRepository

import player.content.AssetContent

import fr.m6.m6replay.feature.layout.binder.IconsHelper
import fr.m6.m6replay.feature.layout.configuration.ServiceIconType
import fr.m6.m6replay.feature.layout.usecase.GetLayoutUseCase
import fr.m6.m6replay.media.MediaFragment
import fr.m6.m6replay.media.manager.AssetManager
import fr.m6.m6replay.media.player.MediaPlayerError
import fr.m6.m6replay.media.queue.PlaybackQueue
import fr.m6.m6replay.media.queue.Queue
import fr.m6.m6replay.media.queue.item.AdvertisingConsentQueueItem
import fr.m6.m6replay.media.queue.item.DestinationRequestQueueItem
import fr.m6.m6replay.media.queue.item.ParentalCodeQueueItem
import fr.m6.m6replay.media.queue.item.TargetRequestQueueItem
import fr.m6.m6replay.media.youbora.YouboraData

import config.Config as Config2

import toothpick.Scope
import toothpick.Toothpick
import toothpick.ktp.delegate.inject

import fr.m6.m6replay.user.UserManager2

import app.tracking2.PlayerErrorListener

import com.npaw.youbora.lib6.plugin.Plugin

import app.config.sources.RemoteConfig

import ad.playback.DrawableQueueItem

import app.playback.util.createYouboraPlugin
import player.breaks.DefaultBreakSource
import java.text.DateFormat
import java.util.Date

/**
 * Section, entityType and entityId build the layout request, the redirect targets and the error
 * reports; a non-null layout skips the fetch.
 */
abstract class AbstractLayoutMediaItem(
        private val section: String,
        private val entityType: String,
        private val entityId: String,
        private val layout: Layout?
) : AbstractMediaItem() {

    abstract fun getSection(): String

    abstract fun getEntityType(): String

    abstract fun getEntityId(): String

    abstract fun getLayout(): Layout?

    val playerConfig: RemoteConfig by inject()
    val assetManager: AssetManager by inject()

    val targetRequestQueueItemFactory: TargetRequestQueueItem.Factory by inject()
    private val destinationRequestQueueItemFactory: DestinationRequestQueueItem.Factory by inject()
    private val advertisingConsentQueueItemFactory: AdvertisingConsentQueueItem.Factory by inject()
    val userManager: UserManager2 by inject()

    private val playerTaggingPlan: PlayerErrorListener by inject()

    /**
     * Used only when no layout was passed to the constructor.
     */
    private val getLayoutUseCase: GetLayoutUseCase by inject()

    private val config: Config2 by inject()

    private val timeRepository: TimeRepository by inject()

    /**
     * A null result ends loading with LayoutVideoItemError.
     */
    abstract fun findVideoItem(layout: Layout): VideoItem?

    abstract fun playVideoItem(controller: MediaPlayerController, queue: Queue, layout: Layout, videoItem: VideoItem)

    /**
     * Checked before any video item lookup; a true result turns loading into a redirect.
     */
    abstract fun isDestinationLayout(layout: Layout): Boolean

    override fun initialize(controller: MediaPlayerController) {
        super.initialize(controller)
        // Throws ClassCastException unless the controller is a MediaFragment; the fragment's
        // activity supplies the injection scope.
        controller as MediaFragment

        controller.showLoading()
        // Fills every field declared with by inject() from the activity scope; those fields must
        // not be read before this call.
        Toothpick.inject(this, Toothpick.openScope(controller.activity))
    }

    /**
     * Final so that each error added by this class or a subclass is also reported through
     * trackError with the queue's playback host.
     */
    final override fun addError(error: MediaPlayerError, queue: Queue) {
        super.addError(error, queue)
        trackError(error, queue.playbackHost)
    }

    final override fun loadMedia(controller: MediaPlayerController, queue: Queue) {
        // The fetch runs synchronously on the calling thread; any exception, like an empty result,
        // leaves layout null.
        val layout = this.layout ?: try {
            getLayoutUseCase.transform(GetLayoutUseCase.Param(section, entityType, entityId, 2))
                    .blockingGet()
        } catch (exception: Exception) {
            null
        }

        if (layout == null) {
            addError(MediaPlayerError.PredefinedMediaError.LayoutFailedError, queue)
            return
        }

        // A destination layout is not played here: the queue moves to a destination request built
        // from the layout's own entity, and the outcome is tracked as a redirect rather than added
        // as an error.
        if (isDestinationLayout(layout)) {
            val redirectTarget = Target.Layout(
                    section = section,
                    type = layout.entity.type,
                    id = layout.entity.id
            )
            queue as PlaybackQueue
            queue.currentItem = destinationRequestQueueItemFactory.createItem(redirectTarget, LayoutData(layout))
            trackError(MediaPlayerError.RedirectError.RedirectLayoutError, controller)
            return
        }

        val videoItem = findVideoItem(layout)

        if (videoItem == null) {
            addError(MediaPlayerError.PredefinedMediaError.LayoutVideoItemError, queue)
            return
        }

        // A video item without an action cannot be followed further, so loading stops with
        // LayoutTargetError.
        val action = videoItem.action ?: run {
            addError(MediaPlayerError.PredefinedMediaError.LayoutTargetError, queue)
            return
        }

        var target: Target? = action.target
        val targets = mutableListOf<Target>()

        // Collect the chain of locks down to the final target
        while (target != null) {
            targets.add(target)
            // For a ParentalCodeLock wrapping App.Play the list becomes [ParentalCodeLock, Play];
            // a non-lock target is added and then ends the chain.
            target = if (target is Target.Lock) target.originalTarget else null
        }

        // Targets are handled outermost first. The parental code and content-rating advisory
        // branches only set a queue item and fall through to the next target, so in the example
        // above the parental code item is queued and then playVideoItem runs. Every other matched
        // branch returns, and if the list runs out after a non-returning branch, loading ends with
        // only the queued items.
        for (item in targets) {
            when (item) {
                is Target.App.Play -> {
                    playVideoItem(controller, queue, layout, videoItem)
                    return
                }
                is Target.Lock.ParentalCodeLock -> {
                    queue as PlaybackQueue

                    controller as MediaFragment

                    queue.currentItem = controller.scope.getInstance(ParentalCodeQueueItem::class.java)
                }
                is Target.Lock.ContentRatingAdvisoryLock -> {
                    queue as PlaybackQueue

                    controller as MediaFragment

                    // The advisory is shown as a drawable queue item built from the action's icon,
                    // which is null when the action has no icon.
                    queue.currentItem = DrawableQueueItem(loadServiceIcon(action.icon, controller.activity, controller.scope))
                }
                is Target.Lock.NorreMexLock -> {
                    controller as MediaFragment

                    addError(MediaPlayerError.LockedMediaError.NorreMexLockError(item, loadServiceIcon(action.icon, controller.activity, controller.scope)), queue)
                    return
                }
                is Target.Lock.ContentRatingLock -> {
                    controller as MediaFragment

                    addError(MediaPlayerError.LockedMediaError.ContentRatingLockError(item, loadServiceIcon(action.icon, controller.activity, controller.scope)), queue)
                    return
                }
                is Target.Lock.GeolocationLock -> {
                    controller as MediaFragment

                    addError(MediaPlayerError.LockedMediaError.GeolocationLockError(item, loadServiceIcon(action.icon, controller.activity, controller.scope)), queue)
                    return
                }
                is Target.Lock.LiveLock -> {
                    controller as MediaFragment

                    addError(
                            MediaPlayerError.LockedMediaError.LiveLockError(
                                    lock = item,
                                    drawable = loadServiceIcon(action.icon, controller.activity, controller.scope),
                                    airDate = item.attributes?.nextDiffusion?.let { DateFormat.getDateTimeInstance().format(Date(it.toEpochMilli())) }
                            ),
                            queue
                    )
                    return
                }
                is Target.Lock.RequireAuthLock -> {
                    // For a connected user the connection state is rechecked in the background;
                    // its result and any error are dropped.
                    if (userManager.isConnected()) {
                        userManager.checkConnected().ignoreElement().onErrorComplete().subscribe()
                    }
                    // The copy keeps the lock's other fields but points its original target at
                    // this item's own section, entity type and entity id.
                    val requireAuthTarget = item.copy(
                            originalTarget = Target.Layout(section = section, type = entityType, id = entityId)
                    )
                    queue as PlaybackQueue
                    queue.currentItem = targetRequestQueueItemFactory.createItem(requireAuthTarget)
                    trackError(MediaPlayerError.RedirectError.RedirectRequireAuthError, controller)
                    return
                }
                is Target.Lock.RequireAdvertisingConsentLock -> {
                    queue as PlaybackQueue
                    // Only the section is carried into the consent target, not the entity.
                    val consentTarget = Target.App.DeviceConsentManagement(section = section)
                    controller as MediaFragment
                    queue.currentItem = advertisingConsentQueueItemFactory.createItem(
                        consentTarget, loadServiceIcon(action.icon, controller.activity, controller.scope))
                    trackError(MediaPlayerError.RedirectError.RedirectRequireAdvertisingConsentError, controller)
                    return
                }
                is Target.App.Premium -> {
                    queue as PlaybackQueue
                    queue.currentItem = targetRequestQueueItemFactory.createItem(item)
                    trackError(MediaPlayerError.RedirectError.RedirectPremiumError, controller)
                    return
                }
                is Target.Layout -> {
                    queue as PlaybackQueue
                    queue.currentItem = targetRequestQueueItemFactory.createItem(item)
                    trackError(MediaPlayerError.RedirectError.RedirectTargetLayoutError, controller)
                    return
                }
                is Target.Lock -> {
                    continue
                }
                else -> {
                    addError(MediaPlayerError.PredefinedMediaError.LayoutTargetError, queue)
                    return
                }
            }
        }
    }

    /**
     * The player counts as active only when a host is given; a non-null host must be a
     * MediaFragment or the cast throws.
     */
    fun trackError(error: MediaPlayerError, playbackHost: MediaPlayerController?) {
        // Reports use the constructor's entityType and entityId, not those of the loaded layout.
        playerTaggingPlan.onPlayerError(entityType, entityId, error, playbackHost != null && (playbackHost as MediaFragment).isActive())
    }

    /**
     * Assigns the queue items found for the break at position 0L to the queue's currentItem, one
     * after another in list order.
     */
    fun addCachedItems(queue: Queue) {
        try {
            // Waits for the first emission, or takes null if the source completes empty. A missing
            // slot or emission leaves the queue untouched, and an exception at any point is
            // swallowed, keeping whatever was already assigned.
            disposable?.observeBreakAt(0L)?.blockingFirst(null)?.second?.let { queueItems ->
                for (queueItem in queueItems) {
                    (queue as PlaybackQueue).currentItem = queueItem
                }
            }
        } catch (exception: Exception) {
        }
    }

    fun setupAdHandler(context: Context, videoItem: VideoItem, youboraSession: Plugin?) {
        // The remote config country selects the ad handler factory from the registry.
        val adHandlerKey = playerConfig.country
        var adHandler: AdHandler<*, *, *, *, *>? = null
        // A null or empty country, or one with no registered factory, leaves adHandler null, so
        // the slot below ends up cleared.
        val factory = if (!adHandlerKey.isNullOrEmpty()) AdHandlerRegistry.factories[adHandlerKey] else null
        if (factory != null) {
            adHandler = factory.create(context, videoItem)
        }
        // Release the previous handler before replacing it
        disposable?.refresh()
        disposable = adHandler
    }

    fun getYouboraSession(controller: MediaPlayerController, videoItem: VideoItem, assetContent: AssetContent): Plugin? {
        // The Youbora plugin is created only when cast is enabled in remote config and the
        // action's analytics hold a YouboraData entry; otherwise null is returned.
        if (playerConfig.isCastEnabled) {
            val activity = (controller as MediaFragment).activity
            val youboraConfig = config
            // The first YouboraData entry wins when there are several.
            val youboraData = videoItem.action?.analytics?.firstOfType(YouboraData::class.java)
            if (youboraData != null) {
                return createYouboraPlugin(activity, activity, youboraData, assetContent.asset.reference, assetContent.asset.format, youboraConfig)
            }
        }
        return null
    }

    fun loadServiceIcon(icon: Icon?, context: Context, scope: Scope): Drawable? {
        // A null icon skips the scope lookup; otherwise the IconsHelper from the given scope loads
        // the white variant.
        return if (icon != null) scope.getInstance(IconsHelper::class.java, null).loadDrawable(context, icon, ServiceIconType.WHITE) else null
    }

}
