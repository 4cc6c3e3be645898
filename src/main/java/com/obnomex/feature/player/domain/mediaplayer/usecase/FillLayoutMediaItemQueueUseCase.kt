/*
 * Fills a caller's queue for a layout-backed media item by fetching its layout and branching on
 * the start entity's type. Video, live and audio entities lead to a video item whose action goes
 * to HandleActionUseCase. After that, a tagging listener is registered and a video start is
 * reported; a missing item or action adds an error instead. Any other type adds a navigation
 * request pointing at that entity's layout and reports a redirect. A failed layout fetch adds a
 * LayoutError.
 */
package com.obnomex.feature.player.domain.mediaplayer.usecase

import layoutcache.LayoutCacheConsumer

import com.obnomex.component.layout.domain.core.model.Target
import com.obnomex.component.layout.domain.usecase.GetLayoutUseCase
import com.obnomex.component.navigation.domain.LayoutData
import com.obnomex.component.navigation.domain.LayoutDestination
import com.obnomex.component.navigation.presentation.NavigationRequest
import com.obnomex.feature.player.domain.mediaplayer.model.MediaItem
import fr.m6.m6replay.media.queue.item.NavigationRequestQueueItem

import javax.inject.Inject

import com.obnomex.feature.player.domain.mediaplayer.MediaPlayer

import com.obnomex.feature.player.domain.queue.Queue
import queue.TaggingQueueListener

import outcome.Outcome.Failure
import outcome.Outcome.Success

import status.LayoutError
import status.NavigationRedirect
import status.NoActionError
import status.NoVideoItemError

import fr.m6.m6replay.analytics.feature.PlayerTaggingPlan

class FillLayoutMediaItemQueueUseCase @Inject constructor(
    private val addErrorQueueItemUseCase: AddErrorQueueItemUseCase,
    private val getLayoutUseCase: GetLayoutUseCase,
    private val handleActionUseCase: HandleActionUseCase,
    private val layoutCacheConsumer: LayoutCacheConsumer,
    private val navigationRequestQueueItemFactory: NavigationRequestQueueItem.Factory,
    private val playerTaggingPlan: PlayerTaggingPlan,
    private val getVideoItemUseCase: GetVideoItemUseCase
) {

    /**
     * Runs with the item as receiver, so section, entityType and entityId refer to its properties.
     * It appends to the given queue instead of returning one, and CreateQueueUseCase adds an
     * empty-queue error if nothing was appended.
     */
    suspend fun fillQueue(
        mediaPlayer: MediaPlayer,
        layoutMediaItem: MediaItem.LayoutMediaItem,
        queue: Queue
    ): Unit = with(layoutMediaItem) {
        // The layout request is reported before the fetch, so it is tagged even when the fetch
        // fails.
        playerTaggingPlan.reportLayoutRequested(entityType = entityType, entityId = entityId)
        // Success carries the layout model. Failure adds a LayoutError item tagged with the
        // requested entity type and id.
        when (val layout = getLayoutUseCase.getLayout(section, entityType, entityId)) {
            is Success -> {
                val layoutModel = layout.value

                // get startEntity from layout and handle it
                val startEntity = layoutModel.entity
                // Types are matched as exact strings: "video" takes the playback branch, while any
                // other value, including "Video", goes to navigation.
                when (startEntity.type) {
                    "video", "live", "audio" -> {
                        val videoItem = getVideoItemUseCase.getVideoItem(layoutModel)
                        // A null item leads to NoVideoItemError in the else branch below.
                        if (videoItem != null) {
                            // A video item with a null action falls through to the run block,
                            // which records NoActionError instead.
                            videoItem.action?.let { action ->
                                handleActionUseCase.handleAction(
                                    mediaPlayer,
                                    queue,
                                    layoutModel,
                                    videoItem,
                                    action,
                                    section,
                                    entityType,
                                    entityId
                                )
                                // The listener is attached only after handleAction returns. A new
                                // listener is added on each call, so filling the same queue twice
                                // registers two.
                                val taggingQueueListener = TaggingQueueListener(playerTaggingPlan)
                                queue.listeners.add(taggingQueueListener)

                                // tracking start video event
                                playerTaggingPlan.reportVideoStart(entityType, entityId, videoItem.bag)
                            } ?: run {
                                // Errors carry the requested entity type and id, not those of the
                                // layout's start entity.
                                addErrorQueueItemUseCase.handleError(
                                    mediaPlayer,
                                    NoActionError,
                                    queue,
                                    entityType = entityType,
                                    entityId = entityId
                                )
                            }
                        } else {
                            addErrorQueueItemUseCase.handleError(
                                mediaPlayer,
                                NoVideoItemError,
                                queue,
                                entityType = entityType,
                                entityId = entityId
                            )
                        }
                    }
                    else -> {
                        // The target keeps the requested section but uses the start entity's type
                        // and id, which can differ from entityType and entityId.
                        val targetLayout =
                            Target.Layout(
                                section = section,
                                type = startEntity.type,
                                entityId = startEntity.id
                            )
                        // The fetched layout goes to the cache, and only the returned handle is
                        // placed in LayoutData.
                        val layoutData = LayoutData(
                            layoutCacheHandle = layoutCacheConsumer.cacheLayout(layoutModel)
                        )

                        val navigationRequest = NavigationRequest.DestinationRequest(
                            destination = LayoutDestination(
                                target = targetLayout,
                                layoutData = layoutData
                            )
                        )

                        // This branch queues a navigation item rather than a playable one, and no
                        // tagging listener is added.
                        queue.add(
                            navigationRequestQueueItemFactory.createQueueItem(
                                navigationRequest
                            )
                        )

                        val playerState =
                            NavigationRedirect
                        // The redirect is reported with the player's playing state as read at this
                        // point, after the navigation item was queued.
                        playerTaggingPlan.reportNavigationRedirect(entityType, entityId, playerState, mediaPlayer.isPlaying())
                    }
                }
            }
            is Failure -> addErrorQueueItemUseCase.handleError(
                mediaPlayer,
                LayoutError,
                queue,
                entityType = entityType,
                entityId = entityId
            )
        }
    }
}
