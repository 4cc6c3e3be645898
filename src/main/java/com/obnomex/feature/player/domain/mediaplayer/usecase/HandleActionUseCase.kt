/*
 * Turns a layout action into player queue entries. First it flattens the action's chain of nested
 * lock targets into an ordered list. It then walks that list: a play target enqueues content
 * through the replay, audio or live use case; the parental code and advisory locks add a gate item
 * and continue. Blocking locks report an error, and redirections queue a navigation or consent
 * item and record a REDIRECTION lock on the tagging plan; both end processing at once.
 */
package com.obnomex.feature.player.domain.mediaplayer.usecase

import com.obnomex.component.layout.domain.core.model.Action
import com.obnomex.component.layout.domain.core.model.Target
import com.obnomex.component.layout.domain.core.model.VideoItem
import com.obnomex.feature.player.domain.queue.item.AdvertisingConsentQueueItem
import fr.m6.m6replay.media.queue.item.NavigationRequestQueueItem
import com.obnomex.feature.player.domain.queue.item.ParentalCodeQueueItem
import com.obnomex.utils.user.model.UserLoginProvider
import fr.m6.m6replay.analytics.feature.PlayerTaggingPlan
import mapper.VideoItemMapper
import player.Player
import javax.inject.Inject
import lock.UnsupportedTargetError
import lock.ContentRatingLockError
import lock.GeolocationLockError
import lock.LiveLockError
import lock.ParentalFilterLockError
import lock.LockTrackingType
import fr.m6.m6replay.user.UserManager2 as UserManager
import io.reactivex.rxjava3.core.Maybe
import com.obnomex.component.layout.domain.core.model.Layout as LayoutModel
import queue.MediaItemQueue
import queueitem.ContentRatingAdvisoryQueueItem
import kotlinx.coroutines.rx3.awaitSingleOrNull
import fr.m6.m6replay.feature.time.api.TimeRepository

/**
 * Each dependency serves one branch of handleAction, and timeRepository feeds both the live lock
 * message and nothing else here.
 */
class HandleActionUseCase @Inject constructor(
    private val playerTaggingPlan: PlayerTaggingPlan,
    private val addAudioQueueItemUseCase: AddAudioQueueItemUseCase,
    private val addLiveQueueItemUseCase: AddLiveQueueItemUseCase,
    private val addReplayQueueItemUseCase: AddReplayQueueItemUseCase,
    private val addErrorQueueItemUseCase: AddErrorQueueItemUseCase,
    private val parentalCodeQueueItem: ParentalCodeQueueItem,
    private val userManager: UserManager,
    private val navigationRequestQueueItemFactory: NavigationRequestQueueItem.Factory,
    private val advertisingConsentQueueItemFactory: AdvertisingConsentQueueItem.Factory,
    private val timeRepository: TimeRepository,
) {

    /**
     * layoutName selects the playback use case and, with layoutType and layoutHashCode, identifies
     * the layout for tracking and redirection targets.
     */
    suspend fun handleAction(
        mediaPlayer: Player,
        queue: MediaItemQueue,
        layout: LayoutModel,
        videoItem: VideoItem,
        action: Action,
        layoutHashCode: String,
        layoutName: String,
        layoutType: String,
    ) {
        // Each Target.Lock contributes its nested target, and any other element ends the loop, so
        // a non-lock can only be last. Example: ParentalCodeLock wrapping
        // ContentRatingAdvisoryLock wrapping Play yields [ParentalCodeLock,
        // ContentRatingAdvisoryLock, Play].
        val targets = arrayListOf<Target>().also { result ->
            var element: Target? = action.target
            while (element != null) {
                result += element
                element = (element as? Target.Lock)?.target
            }
        }

        // forEach is inline, so each return below exits handleAction itself and skips the
        // remaining targets, while branches without return move on to the next target. In the
        // example above, both gate items are queued, then the play item.
        targets.forEach { target ->
            when (target) {
                is Target.App.Play -> {
                    // The playback use case is picked by layoutName, not the layout's content
                    // type. Any other name throws IllegalStateException, and items already queued
                    // for earlier targets stay in the queue.
                    when (layoutName) {
                        "video" -> addReplayQueueItemUseCase.enqueueReplayItem(
                            mediaPlayer,
                            queue,
                            layout,
                            videoItem,
                            layoutName,
                            layoutType,
                        )

                        "audio" -> addAudioQueueItemUseCase.addAudioQueueItem(
                            mediaPlayer,
                            queue,
                            layout,
                            videoItem,
                            layoutName,
                            layoutType,

                            )


                        "live" -> addLiveQueueItemUseCase.enqueueLiveItem(
                            mediaPlayer,
                            queue,
                            layout,
                            videoItem,
                            layoutName,
                            layoutType,
                        )

                        else -> throw IllegalStateException()
                    }
                }
                is Target.Lock.ParentalCodeLock -> queue.add(parentalCodeQueueItem)
                is Target.Lock.ContentRatingAdvisoryLock -> queue.add(ContentRatingAdvisoryQueueItem(action.icon))
                is Target.Lock.NorreMexLock -> addErrorQueueItemUseCase.handleError(
                    mediaPlayer,
                    ParentalFilterLockError(target, action.icon),
                    queue,
                    layoutName,
                    layoutType,
                ).also { return }
                is Target.Lock.ContentRatingLock -> addErrorQueueItemUseCase.handleError(
                    mediaPlayer,
                    ContentRatingLockError(target, action.icon),
                    queue,
                    layoutName,
                    layoutType,
                ).also { return }
                is Target.Lock.GeolocationLock -> addErrorQueueItemUseCase.handleError(
                    mediaPlayer,
                    GeolocationLockError(target, action.icon),
                    queue,
                    layoutName,
                    layoutType,
                ).also { return }
                is Target.Lock.LiveLock -> {
                    // The message is derived from the video item and the repository's time and
                    // travels inside LiveLockError.
                    val contentStateEvent = VideoItemMapper.getLiveLockMessage(
                        videoItem,
                        timeRepository,
                    )
                    addErrorQueueItemUseCase.handleError(
                        mediaPlayer,
                        LiveLockError(target, action.icon, contentStateEvent),
                        queue,
                        layoutName,
                        layoutType,
                    )
                    return
                }
                is Target.Lock.RequireAuthLock -> {
                    // For a connected user whose session login provider is PAIRING, the coroutine
                    // suspends until connectionState emits its first value or completes. That
                    // value is discarded, and the coroutine stays suspended while neither happens.
                    if (userManager.isConnected()) {
                        val userSession = userManager.currentSession()
                        if (userSession?.loginProvider() == UserLoginProvider.PAIRING) {
                            // Paired users: suspend on the connection state first
                            val flow = userManager.connectionState()
                            Maybe.fromObservable(flow).awaitSingleOrNull()
                        }
                    }
                    // The queued redirection is a new RequireAuthLock pointing back at the current
                    // layout, built from layoutHashCode, layoutName and layoutType, rather than at
                    // the incoming lock's nested target.
                    queue.add(
                        navigationRequestQueueItemFactory.createQueueItem(
                            Target.Lock.RequireAuthLock(Target.Layout(layoutHashCode, layoutName, layoutType)),
                        ),
                    )
                    // Tracking follows the enqueue and records a REDIRECTION lock with the layout
                    // name, type and whether the player is full screen. The subscription, consent,
                    // premium and layout branches end the same way.
                    playerTaggingPlan.trackLock(layoutName, layoutType, LockTrackingType.REDIRECTION, mediaPlayer.isFullScreen())
                    return
                }
                is Target.Lock.RequireSubscriptionLock -> {
                    // The lock itself is forwarded unchanged to the navigation factory.
                    queue.add(navigationRequestQueueItemFactory.createQueueItem(target))
                    playerTaggingPlan.trackLock(layoutName, layoutType, LockTrackingType.REDIRECTION, mediaPlayer.isFullScreen())
                    return
                }
                is Target.Lock.RequireAdvertisingConsentLock -> {
                    // The consent item carries the action icon and a DeviceConsentManagement
                    // target keyed by layoutHashCode.
                    queue.add(
                        advertisingConsentQueueItemFactory.createQueueItem(
                            action.icon,
                            Target.App.DeviceConsentManagement(layoutHashCode),
                        ),
                    )
                    playerTaggingPlan.trackLock(layoutName, layoutType, LockTrackingType.REDIRECTION, mediaPlayer.isFullScreen())
                    return
                }
                is Target.App.Premium -> {
                    queue.add(navigationRequestQueueItemFactory.createQueueItem(target))
                    playerTaggingPlan.trackLock(layoutName, layoutType, LockTrackingType.REDIRECTION, mediaPlayer.isFullScreen())
                    return
                }
                is Target.Layout -> {
                    queue.add(navigationRequestQueueItemFactory.createQueueItem(target))
                    playerTaggingPlan.trackLock(layoutName, layoutType, LockTrackingType.REDIRECTION, mediaPlayer.isFullScreen())
                    return
                }
                is Target.Lock -> Unit // skip and check next target
                else -> {
                    // Any remaining target type reports UnsupportedTargetError and stops
                    // processing.
                    addErrorQueueItemUseCase.handleError(
                        mediaPlayer,
                        UnsupportedTargetError,
                        queue,
                        layoutName,
                        layoutType,
                    ).also { return }
                }
            }
        }
    }
}
